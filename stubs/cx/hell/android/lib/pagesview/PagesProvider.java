// Stand-in for APV's PagesProvider (cx.hell.android): what gives PagesView its pages.
package cx.hell.android.lib.pagesview;

import android.graphics.Bitmap;

public abstract class PagesProvider {
	public abstract int getPageCount();

	public abstract Bitmap getPageBitmap(Tile tile);
}
