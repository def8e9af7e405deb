/*
 * Splits a text into pages of about _maxchars characters each. After _initialize sets up the BA
 * context and resets the counters, _laodtextfile reads a whole file into _thetext. _makepages then
 * fills the shared _textpages array and _numpages, sets main2's _textpagesready flag and calls its
 * receivedUrlText_toCallfomTextHandler sub so that it can take the pages. _makepages reads only
 * its argument, not _thetext, so callers pass the text in themselves.
 */
package de.veltevel.speedread;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class textfilehandler extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once per process and shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA; later calls only raise class_globals again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "de.veltevel.speedread.textfilehandler");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // The CREATE event is raised only when the BA is a ShellBA.
            if (ba.getClass().getName().endsWith("ShellBA")) {
                ba.raiseEvent2(null, true, "CREATE", true, "de.veltevel.speedread.textfilehandler", ba);
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _thetext = "";
public String _thefile = "";
public int _numpages = 0;
public String[] _textpages = null;
public long _textsize = 0L;
public long _acttextpos = 0L;
public long _maxchars = 0L;
public boolean _iamready = false;
public long _ti = 0L;
public de.veltevel.speedread.main _main = null;
public de.veltevel.speedread.main2 _main2 = null;
public de.veltevel.speedread.afterinstallreceiver _afterinstallreceiver = null;
public de.veltevel.speedread.srvreader _srvreader = null;
public de.veltevel.speedread.brreceiver _brreceiver = null;
public de.veltevel.speedread.startprogress _startprogress = null;
/**
 * Starts _textpages with 500 empty slots; _makepages replaces the array only when it needs more
 * pages than that.
 */
public String  _class_globals() throws Exception{
_thetext = "";
_thefile = "";
_numpages = 0;
_textpages = new String[(int) (500)];
java.util.Arrays.fill(_textpages,"");
_textsize = 0L;
_acttextpos = 0L;
_maxchars = 0L;
_iamready = false;
_ti = 0L;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_textsize = (long) (0);
_acttextpos = (long) (0);
_numpages = (int) (0);
_thetext = "";
_thefile = "";
// Page size in characters. Pages can run longer, because _makepages extends each cut to the next
// space.
_maxchars = (long) (2011);
return "";
}
public String  _laodtextfile(String _dir,String _filename) throws Exception{
// Replaces _thetext with the file's full contents.
_thetext = __c.File.ReadString(_dir,_filename);
return "";
}
public String  _makepages(String _content) throws Exception{
int _i = 0;
_ti = __c.DateTime.getNow();
_textsize = (long) (_content.length());
_acttextpos = (long) (0);
_numpages = (int) (0);
// Text no longer than _maxchars becomes a single page.
if (_textsize<=_maxchars) { 
_textpages[(int) (0)] = _content;
_numpages = (int) (1);
 }else {
 // round the page count up so that the whole text fits
_numpages = (int) (__c.Round(_content.length()/(double)_maxchars));
// For example, with 5000 characters, 5000/2011 ≈ 2.49 rounds to 2, which is below 2.49, so this
// gives 3 pages.
if (_numpages<(_content.length()/(double)_maxchars)) { 
_numpages = (int) (_numpages+1);};
// A shorter text reuses the old array, so any slots past _numpages keep the pages from an earlier
// text.
if (_numpages>_textpages.length) { 
_textpages = new String[_numpages];
java.util.Arrays.fill(_textpages,"");
 };
{
final int step43 = 1;
final int limit43 = (int) ((_numpages-1));
_i = (int) (0) ;
for (;_i <= limit43 ;_i = _i + step43 ) {
// Each pass cuts one page off the front of _content; once the rest fits, it becomes the page as it
// is.
if ((_content.length()>_maxchars)) { 
_textpages[_i] = _content.substring((int) (0),(int) (_maxchars));
String _rest = _content.substring((int) (_maxchars),_content.length());
 // extend the page up to the next space so that no word is cut
if (__c.Not(_textpages[_i].endsWith(" "))) { 
int _nspace = 0;
_nspace = _rest.indexOf(" ");
// When the rest holds no space, the page is cut at exactly _maxchars.
if (_nspace<0) { 
_nspace = 0;};
// The cut moves forward by the offset of the first space in the rest, so that space begins the
// next page. For example, a rest of "ab cd" gives _nspace 2: the page gains "ab" and the next one
// starts with " cd".
_textpages[_i] = _content.substring((int) (0),(int) (_maxchars+_nspace));
_content = _content.substring((int) (_maxchars+_nspace),_content.length());
 }else {
_content = _rest;
 };
 }else {
_textpages[_i] = _content;
 };
 }
};
 };
// The flag is set before the call, so main2 already sees the pages as ready when its sub runs.
_main2._textpagesready = __c.True;
__c.CallSubNew(getActivityBA(),_main2.getObject(),"receivedUrlText_toCallfomTextHandler");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every name, so it dispatches nothing itself.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
