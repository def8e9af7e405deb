// Stand-in for APV's PagesView (cx.hell.android), the view that shows the pages that the native
// PDF renderer (libpdfview2.so) draws. The renderer is not here: this view shows nothing.
package cx.hell.android.lib.pagesview;

import android.app.Activity;
import android.view.View;

public class PagesView extends View {
	public PagesView(Activity activity) {
		super(activity);
	}

	public void setPagesProvider(PagesProvider pagesProvider) {
	}

	public void scrollToPage(int page) {
	}

	public void scrollToFindResult(int n) {
	}

	public void zoom(float value) {
	}
}
