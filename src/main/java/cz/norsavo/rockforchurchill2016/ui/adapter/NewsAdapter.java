/*
 * Lists news items as cards: setData stores the list and redraws every row, and each row is a
 * CardViewHolder whose views ButterKnife binds and which shows title, description and a formatted
 * timestamp.
 */
package cz.norsavo.rockforchurchill2016.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.NewsDto;
import cz.norsavo.rockforchurchill2016.util.ConvertUtils;
import cz.norsavo.rockforchurchill2016.util.LayoutUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsDtoViewHolder> {

    public static final String TAG = NewsAdapter.class.getName();

    private Context context;

    /**
     * Null until setData is called; getItemCount returns 0 for it so the adapter can be attached
     * before data arrives.
     */
    private List<NewsDto> newsList;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NewsDtoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsDtoViewHolder holder, int position) {
        holder.bindView(newsList.get(position));
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws all rows.
     */
    public void setData(final List<NewsDto> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Throws for a position outside the list, and before setData because the list is still null.
     */
    public NewsDto getItem(int position) {
        return newsList.get(position);
    }

    abstract class NewsDtoViewHolder extends RecyclerView.ViewHolder {

        public NewsDtoViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields declared in CardViewHolder at construction, before
            // bindView is ever called.
            ButterKnife.bind(this, itemView);
        }

        public abstract void bindView(final NewsDto news);
    }

    class CardViewHolder extends NewsDtoViewHolder {

        @BindView(R.id.txt_title) TextView txtTitle;
        @BindView(R.id.txt_description) TextView txtDescription;
        @BindView(R.id.txt_date) TextView txtDate;

        public CardViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(NewsDto news) {
            txtTitle.setText(news.getTitle());
            txtDescription.setText(news.getDescription());

            String timestampFormatted = ConvertUtils.getFormattedDateTimeString(news.getTimestamp());

            LayoutUtils.showOrHideText(null, timestampFormatted, txtDate);
        }
    }
}
