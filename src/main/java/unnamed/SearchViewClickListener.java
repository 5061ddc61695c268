/*
 * Click listener bound to one SearchView that forwards each click to a SearchView handler chosen
 * by kind.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final byte kind;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, byte kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is the back button and 1 the clear button. Any other value goes to the navigation
        // handler.
        switch ( this.kind ) {
            case 0:
                SearchView.onBackButtonClick(this.searchView, view);
                return;
            case 1:
                SearchView.onClearButtonClick(this.searchView, view);
                return;
            default:
                SearchView.onNavigationClick(this.searchView, view);
                return;
        }
    }
}
