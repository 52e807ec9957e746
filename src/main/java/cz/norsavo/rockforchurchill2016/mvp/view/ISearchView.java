/*
 * Search view that combines the list and progress callbacks with a switch that turns search on or
 * off. TAG is a constant holding the interface's fully qualified class name.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.model.Presentation;
import cz.norsavo.rockforchurchill2016.mvp.view.base.IListView;
import cz.norsavo.rockforchurchill2016.mvp.view.base.IProgressView;

public interface ISearchView extends IListView<Presentation>, IProgressView{

    String TAG = ISearchView.class.getName();

    void enableSearch(boolean enabled);
}
