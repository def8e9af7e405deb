/*
 * Wraps a native PDF pages view as a B4A view. init unpacks and loads the native library, creates
 * the PagesView and keeps the screen on. getpdf or getpdf2 then opens a file and installs a
 * PDFPagesProvider, which GetPageCount and getPageBitmap query. findOnPage stores its matches in
 * fResult for scrolling. pdf and pagesProvider stay null until a getpdf call, so any method that
 * uses them needs that call first.
 */
package ice.pdfviewer;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import cx.hell.android.lib.pagesview.FindResult;
import cx.hell.android.lib.pagesview.PagesProvider;
import cx.hell.android.lib.pagesview.PagesView;
import cx.hell.android.lib.pagesview.Tile;
import cx.hell.android.lib.pdf.PDF;
import cx.hell.android.pdfview.PDFPagesProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

@BA.Author("Sample Developer")
@BA.ShortName("PDFViewer")
@BA.ActivityObject 
@BA.Version(1.12F)
public class pdfviewerwrapper extends ViewWrapper<PagesView> {
	// tag for logging
	private static final String tag = "B4A";
	PagesProvider pagesProvider;
	PDF pdf = null;
	BA mba=null;
	List<FindResult> fResult=null;
	/**
	 * Copies the asset "zf" into the internal cache, then extracts it into the internal directory;
	 * the result of unzip is not checked.
	 */
	private static void unzipso(){
		try {
			File.Copy(File.getDirAssets(),"zf",File.getDirInternalCache(),"zf");
		} catch (IOException e) {
			e.printStackTrace();
		}
		unzip( File.getDirInternalCache()+"/zf",File.getDirInternal());
	}
	/**
	 * Returns false as soon as an IOException occurs, leaving any entries already written in
	 * place. Returns true once every entry is extracted.
	 */
	private static boolean unzip( String pLocalPathSource, String pLocalPathTarget )
	{
		try
		{
			java.io.File fSourceZip = new java.io.File(pLocalPathSource);
			java.io.File temp= new java.io.File(pLocalPathTarget);
			temp.mkdir();
			mLog(pLocalPathTarget + " created");
			try (java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(fSourceZip)) {
			java.util.Enumeration e = zipFile.entries();

			while(e.hasMoreElements())
			{
				ZipEntry entry = (ZipEntry) e.nextElement();
				// Each entry is written under the target directory, and its parent folders are
				// created first.
				String destinationFilePath = pLocalPathTarget+"/"+entry.getName();
				java.io.File destinationFile = new java.io.File(destinationFilePath);
				destinationFile.getParentFile().mkdirs();

				// Datei innerhalb der Zip-Datei entpacken
				if(entry.isDirectory() == false)
				{
					byte[] buffer = new byte[1024];
					int len;
					try (BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
					FileOutputStream fos = new FileOutputStream(destinationFile);
					BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length)) {
					// Copies in 1024-byte chunks until read returns -1 at the end of the entry.
					while((len = bis.read(buffer, 0, buffer.length)) != -1)
					{
						bos.write(buffer, 0, len);
					}
					bos.flush();
					}
				}
			} //end of while loop
			}
		}catch (IOException ioe){
			mLog("IOError :" + ioe);
			return false;
		}
		mLog("over");
		return true;
	}
	private static void mLog(String string) {
		// print adds no line break, so successive messages run together.
		System.out.print(string);
	}
	public void init(BA ba){
			
		mba=ba;
		try {
			// The library is unpacked only when it is not already in the internal directory. An
			// IOException is printed, and loading is still attempted.
			if ( !File.Exists(File.getDirInternal(), "libpdfview2.so")){
				Log.i( tag, "copy lib");
				unzipso();
			}
		} catch (IOException e1) {
				e1.printStackTrace();
		}
		// System.load needs an absolute path, so the internal directory is put in front of the
		// file name.
		System.load(File.getDirInternal()+"/libpdfview2.so");
		setObject(new PagesView(ba.activity));
		ba.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Initialized with an empty event name.
		super.Initialize(ba, "");
	}
	public void getpdf(String filepath) {
		java.io.File f = new java.io.File(filepath);
		// getpdf2 differs from this only by passing a password.
		pdf = new PDF(f, 2);
		setpagesProvider();
	}
	public void getpdf2(String filepath, String password) {
		java.io.File f = new java.io.File(filepath);
		pdf = new PDF(f, 2, password);
		setpagesProvider();
	}
	private void setpagesProvider() {
		// The new provider replaces any earlier one on the view, so opening another file switches
		// the document shown.
		pagesProvider = new PDFPagesProvider(ba.activity, pdf, false, false, true);
		getObject().setPagesProvider(pagesProvider);
	}
	public Boolean isValid() {
		return pdf.isValid();	    
	}
	public int GetPageCount() {
		return pagesProvider.getPageCount();
	}
	public Bitmap getPageBitmap(int page, int zoom, int x, int y, int rotation, int prefXSize, int prefYSize) {
		Tile key = new Tile(page, zoom, x, y, rotation, prefXSize, prefYSize);
		return pagesProvider.getPageBitmap(key);
	}
	public void scrollToPage(int page) { 
		getObject().scrollToPage(page);
		getObject().invalidate();
	}
	/**
	 * Removes the keep-screen-on flag that init set, and frees the native PDF only if one was
	 * opened.
	 */
	@Override
	public void finalize() {
		ba.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (pdf != null)
			pdf.finalize();
	}
    /**
     * Returns -1 when scrolling to the first match throws; otherwise returns the number of matches
     * on the page.
     */
    public int findOnPage(String str,int pageid) {
    	fResult=pdf.findOnPage(pageid ,str);
    	int treffer=-1;
    	try {
    		getObject().scrollToFindResult(0);//scroll the view to the first result
    	    }catch (Exception e) {
    	    	return treffer;
    	    }
    	treffer=fResult.size();//number of results
    	return treffer;
    }
    /**
     * A failure is logged with the index and not rethrown.
     */
    public void scrollToFindResult(int n) {
    	try {
    	getObject().scrollToFindResult(n);
    	}catch (Exception e){
    		Log.i(tag, "Error scrollToFindResult:"+n);
    	}
    }
    public void zoom(float value) {
    	getObject().zoom(value);
    }
}
