/*
 * Shows a set of titled information sections as an expandable list. The first group expands to a
 * tappable map image, and each other group expands to one paragraph of text. onViewCreated binds
 * the view and string fields through ButterKnife and only then builds the inner adapter, whose
 * arrays copy those strings when the adapter is constructed. Tapping the map starts a fullscreen
 * image activity.
 */
package cz.norsavo.rockforchurchill2016.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.mvp.presenter.InfoPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.IInfoView;
import cz.norsavo.rockforchurchill2016.ui.activity.ImageFullscreenActivity;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(InfoPresenter.class)
public class InfoFragment extends BaseMenuFragment<InfoPresenter> implements IInfoView {

    public static final String TAG = InfoFragment.class.getName();

    @BindView(R.id.exp_list_info)
    ExpandableListView infoExpListView;

    /**
     * Seven header strings, in display order, become the group titles.
     */
    @BindString(R.string.info_header_map)
    String info_header_map;
    @BindString(R.string.info_header_tent_park)
    String info_header_tent_park;
    @BindString(R.string.info_header_showers_header)
    String info_header_showers_header;
    @BindString(R.string.info_header_opening_header)
    String info_header_opening_header;
    @BindString(R.string.info_header_info_for_visitors)
    String info_header_info_for_visitors;
    @BindString(R.string.info_header_drinks_food)
    String info_header_drinks_food;
    @BindString(R.string.info_header_children_handicapped_dogs)
    String info_header_children_handicapped_dogs;

    /**
     * Six content strings, one fewer than the headers, because the map header's child is an image
     * instead of text.
     */
    @BindString(R.string.info_content_tent_park)
    String info_content_tent_park;
    @BindString(R.string.info_content_showers_header)
    String info_content_showers_header;
    @BindString(R.string.info_content_opening_header)
    String info_content_opening_header;
    @BindString(R.string.info_content_info_for_visitors)
    String info_content_info_for_visitors;
    @BindString(R.string.info_content_drinks_food)
    String info_content_drinks_food;
    @BindString(R.string.info_content_children_handicapped_dogs)
    String info_content_children_handicapped_dogs;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.nav_info);
        // Binding must come before the adapter is created: the adapter's field initializers read
        // these strings and would capture nulls otherwise.
        ButterKnife.bind(this, view);

        infoExpListView.setAdapter(new InfoExpandableListAdapter());
    }


    public class InfoExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Seven titles; index 0 is the map group.
         */
        private String[] groups = {
                info_header_map,
                info_header_tent_park,
                info_header_showers_header,
                info_header_opening_header,
                info_header_info_for_visitors,
                info_header_drinks_food,
                info_header_children_handicapped_dogs,
        };
        /**
         * Six texts aligned with groups 1 to 6, so children[i] belongs to groups[i + 1]. For
         * example, group 3 shows children[2], the opening content.
         */
        private String[] children = {
                info_content_tent_park,
                info_content_showers_header,
                info_content_opening_header,
                info_content_info_for_visitors,
                info_content_drinks_food,
                info_content_children_handicapped_dogs,
        };

        @Override
        public int getGroupCount() {
            return groups.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child: the map image for group 0, and a text block for
            // every other group.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Only groupPosition is read, and callers pass it as an index into children, not as
            // the group index.
            return children[groupPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // With one child per group, this is 0 for every child.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids come from positions, which do not change because both arrays are fixed once the
            // adapter is built.
            return true;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View item = getActivity().getLayoutInflater().inflate(R.layout.item_exp_list_info_group, null);
            TextView content = (TextView) item.findViewById(R.id.txt_group);
            // The title comes from groups[groupPosition] through getGroup.
            content.setText(getGroup(groupPosition).toString());
            return item;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View item;
            // Group 0 is the map, so its child is an image rather than text.
            if(groupPosition == 0){
                item = getActivity().getLayoutInflater().inflate(R.layout.item_exp_list_image, null);
                ImageView content = (ImageView) item.findViewById(R.id.img_content);
                // The intent carries no extras; it only names the fullscreen activity.
                content.setOnClickListener(v -> {
                    Intent fullscreenActivityIntent = new Intent(getActivity(), ImageFullscreenActivity.class);
                    getActivity().startActivity(fullscreenActivityIntent);
                });
                // Glide loads the map drawable into the view asynchronously, tied to this
                // fragment's lifecycle.
                Glide.with(InfoFragment.this).load(R.drawable.map).into(content);
            }else{
                // The map group has no text, so text children are shifted by one group
                String child = getChild(groupPosition-1, childPosition-1).toString();
                item = getActivity().getLayoutInflater().inflate(R.layout.item_exp_list_info, null);
                TextView content = (TextView) item.findViewById(R.id.txt_content);
                content.setText(child);
            }

            return item;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable, so the list reports no child clicks; the map tap is
            // handled only by the image's own listener.
            return false;
        }
    }

}
