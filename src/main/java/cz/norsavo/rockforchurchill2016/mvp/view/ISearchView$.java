/*
 * Abstract class that implements none of its inherited methods, so subclasses must supply
 * showData, showProgress and showEmpty.
 */
package cz.norsavo.rockforchurchill2016.mvp.view;

import cz.norsavo.rockforchurchill2016.domain.model.Presentation;
import cz.norsavo.rockforchurchill2016.mvp.view.base.IListView;
import cz.norsavo.rockforchurchill2016.mvp.view.base.IProgressView;

public abstract class ISearchView$ implements IListView<Presentation>, IProgressView {
}
