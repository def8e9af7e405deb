// Stand-in for APV's PDFPagesProvider (cx.hell.android), which has the native renderer draw a
// document's pages. The renderer is not here: it has no pages.
package cx.hell.android.pdfview;

import android.app.Activity;
import android.graphics.Bitmap;

import cx.hell.android.lib.pagesview.PagesProvider;
import cx.hell.android.lib.pagesview.Tile;
import cx.hell.android.lib.pdf.PDF;

public class PDFPagesProvider extends PagesProvider {
	public PDFPagesProvider(Activity activity, PDF pdf, boolean skipImages, boolean doRenderAhead, boolean invert) {
	}

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public Bitmap getPageBitmap(Tile tile) {
		return null;
	}
}
