// Stand-in for APV's PDF (cx.hell.android), a document opened by the native renderer
// (libpdfview2.so). The renderer is not here: no document is valid and nothing is found.
package cx.hell.android.lib.pdf;

import cx.hell.android.lib.pagesview.FindResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDF {
	public PDF(File file, int box) {
	}

	public PDF(File file, int box, String password) {
	}

	public boolean isValid() {
		return false;
	}

	public List<FindResult> findOnPage(int page, String text) {
		return new ArrayList<FindResult>();
	}

	@Override
	public void finalize() {
	}
}
