/*
 * Detail page fragment that passes the event id from its arguments to the presenter and shows the
 * event's files as rows in a vertical layout. showEvent is the view callback that fills the list.
 * Each call rebuilds the list from scratch, and the file order comes from sorting the event's file
 * map by key.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment.detailpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.EventDto;
import cz.norsavo.rockforchurchill2016.domain.model.File;
import cz.norsavo.rockforchurchill2016.mvp.presenter.FilePresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IFileView;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import java.util.Map;
import java.util.TreeMap;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusSupportFragment;

/**
 * Detail page listing an event's files, ordered by their keys.
 */
@RequiresPresenter(FilePresenter.class)
public class FileFragment extends NucleusSupportFragment<FilePresenter> implements IFileView {

    public static final String TAG = FileFragment.class.getName();

    /**
     * view elements
     */
    private LinearLayout filesListLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_file, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filesListLayout = (LinearLayout) view.findViewById(R.id.layout_list_files);
        // The item is requested only when there is no saved state, like on the info page.
        if (savedInstanceState == null) {
            // The fragment must be created with arguments that hold the event id under
            // Constants.ITEM_ID.
            String itemId = getArguments().getString(Constants.ITEM_ID);
            getPresenter().onActivityCreated(itemId);
        }
    }

    /**
     * Cleared first, so a repeated call shows each file once. A missing event or one without files
     * leaves the list empty.
     */
    @Override
    public void showEvent(EventDto event) {
        FragmentActivity activity = getActivity();
        // The callback can arrive before onViewCreated has found the layout or after the fragment
        // has left its activity; in either case nothing is drawn.
        if (filesListLayout == null || activity == null) {
            return;
        }
        filesListLayout.removeAllViews();
        if (event == null || event.getFiles() == null) {
            return;
        }

        // TreeMap sorts the String keys lexicographically, not numerically: keys "2", "9" and "10"
        // come out as "10", "2", "9".
        Map<String, File> sortedFiles = new TreeMap<>(event.getFiles());
        for (File file : sortedFiles.values()) {
            // Null entries in the map are skipped instead of being rendered as rows.
            if (file != null) {
                View fileItemView = LayoutUtils.getFileItemLayout(activity, file);
                // Each row fills the layout's width and takes only the height its content needs.
                filesListLayout.addView(fileItemView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
