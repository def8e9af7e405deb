// Stand-in for APV's Tile (cx.hell.android): the part of a page that the renderer draws.
package cx.hell.android.lib.pagesview;

public class Tile {
	/**
	 * Ignores its arguments, unlike APV's Tile.
	 */
	public Tile(int page, int zoom, int x, int y, int rotation, int prefXSize, int prefYSize) {
	}
}
