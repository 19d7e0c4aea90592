/*
 * Lists search-history strings, showing one per row as text. Tapping a row loads that string into
 * the static BrowserActivity.webView, then pops the back stack of the fragment held by the
 * listener. That listener must be a SearchHistoryCallback, because the tap handler casts it. The
 * activity is used only to get the layout inflater.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridetix.safegard.R;

import java.util.ArrayList;

import app.ui.SearchHistoryCallback;
import app.ui2.BrowserActivity;
import androidx.fragment.app.FragmentActivity;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    public ArrayList<String> items;
    public SearchListener listener;
    public LayoutInflater inflater;

    public SearchAdapter(FragmentActivity activity, ArrayList<String> items, SearchListener listener) {
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        holder.urlView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView urlView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            urlView = itemView.findViewById(R.id.search_url);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The string is read at click time through getAdapterPosition and handed to
                    // loadUrl as it is.
                    BrowserActivity.webView.loadUrl(items.get(getAdapterPosition()));
                    ((SearchHistoryCallback) listener).fragment.getFragmentManager().popBackStack();
                }
            });
        }
    }

    /**
     * Has no methods; it only carries the instance that row taps cast to SearchHistoryCallback.
     */
    public interface SearchListener {
    }
}
