/*
 * Extends a sprite to draw many tiles under one transform, keeping state that the UI and GL
 * threads share. The tile array and the set list are replaced whole through volatile fields, so a
 * reader takes one reference and works on that array or list, while tile changes write into Tile
 * objects in place. The map's own image stands for one set, sheet, drawn with the sprite's
 * texture; other sets take textures from the game view's counted cache on load, give them back on
 * unload or setTilesets, and forget them when the surface is lost. Animations, keyed by tile
 * index, step on the frame loop and leave the map when they are over.
 */
package com.googlecode.quabedor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;

/**
 * A tile map: as many tiles of tileWidth by tileHeight as its width and height (in pixels) take,
 * tileCountX across and tileCountY down, drawn row by row from the top-left tile.
 * <p>
 * A tile is named by its index in the map, row by row: getTile, updateTile, removeTile, flipTile,
 * animate and stop take that index. A tile holds a gid, which names a frame of a tileset: of the
 * set with the greatest firstgid not above the gid, the frame gid - firstgid, counted row by row
 * across the set's image. The map's own image is a set with the map's firstgid (0 by default), tile
 * size, border and margin; setTilesets adds sets, each given by image, firstgid and optionally
 * name (the image by default), tilewidth and tileheight (the map's by default), border and margin
 * (0 by default), as numbers or strings. A tile whose gid is below every set's firstgid (the -1 of
 * a removed tile, or a 0 under firstgid 1) or past its set's last frame shows nothing. In a set's
 * image the border is the space around the frames and the margin the space between them. A tile
 * lies on the bottom of its cell, so a set's taller tiles reach up.
 * <p>
 * The orientation places the cells. Orthogonal and hexagonal maps are staggered grids: odd rows
 * shift right by tileTiltFactorX tile widths and rows lie tileTiltFactorY tile heights apart (by
 * default 0 and 1 for orthogonal, 0.5 and 0.75 for hexagonal). An isometric map is a diamond: each
 * tile lies tileTiltFactorX widths right of and tileTiltFactorY heights below the one before it in
 * its row, and as far left of and below the one above it (0.5 and 0.5 by default).
 */
public class QuabeDorMapSprite extends QuabeDorSprite
{
	private static final String LCAT = "QuabeDorMapSprite";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * The module's MAP_* values.
	 */
	public static final int ORTHOGONAL = 0, ISOMETRIC = 1, HEXAGONAL = 2;

	/**
	 * The default tilt factors, x and y, by orientation.
	 */
	private static final float[][] TILT = { { 0, 1 }, { 0.5f, 0.5f }, { 0.5f, 0.75f } };

	private int orientation = ORTHOGONAL;
	/**
	 * NaN means the orientation's default, read at each use, so changing orientation changes the
	 * tilt unless one was set; setting NaN brings the default back.
	 */
	private float tiltX = Float.NaN, tiltY = Float.NaN;
	/**
	 * The map's own image as a set: its tile size is the map's cell size, and it draws with the
	 * sprite's texture, never with its own texture field.
	 */
	private final Tileset sheet = new Tileset();
	private volatile List<Tileset> tilesets = Collections.emptyList();
	private volatile Tile[] tiles = new Tile[0];
	/**
	 * A ConcurrentHashMap, so entries can change while onFrame walks it.
	 */
	private final Map<Integer, Animation> animations = new ConcurrentHashMap<Integer, Animation>();
	/**
	 * Scratch space for one tile's texture coordinates, filled by Tileset.region and read right
	 * after.
	 */
	private final float[] region = new float[4];
	/**
	 * The game view that last loaded the map; setTilesets queues its texture work there.
	 */
	private QuabeDorGameView loader;

	private static class Tile
	{
		int gid;
		boolean flip;
	}

	private class Tileset
	{
		String name, image;
		int firstgid, border, margin;
		float tileWidth, tileHeight;
		final Map<String, String> values = new LinkedHashMap<String, String>();
		QuabeDorTexture texture;

		/**
		 * Takes a set that setTilesets gives.
		 */
		void take(Map<?, ?> given)
		{
			for (Map.Entry<?, ?> entry : given.entrySet()) {
				// Every value is kept as a string, in the order given, for getTilesets to return.
				values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
			// A missing image or firstgid throws here; a number given as a string that isn't
			// numeric throws from Float.parseFloat.
			if (!values.containsKey("image") || !values.containsKey("firstgid")) {
				throw new IllegalArgumentException("A tileset needs an image and a firstgid: " + values);
			}
			image = values.get("image");
			name = values.containsKey("name") ? values.get("name") : image;
			firstgid = (int) value("firstgid", 0);
			// NaN leaves the size to the map's, read at each use, so setTileWidth later also
			// resizes this set's tiles.
			tileWidth = value("tilewidth", Float.NaN);
			tileHeight = value("tileheight", Float.NaN);
			border = (int) value("border", 0);
			margin = (int) value("margin", 0);
		}

		private float value(String key, float otherwise)
		{
			return values.containsKey(key) ? number(values.get(key)) : otherwise;
		}

		float getTileWidth()
		{
			return Float.isNaN(tileWidth) ? sheet.tileWidth : tileWidth;
		}

		float getTileHeight()
		{
			return Float.isNaN(tileHeight) ? sheet.tileHeight : tileHeight;
		}

		/**
		 * Puts the frame's part of the image in region as u0, v0, u1, v1; false past the last
		 * frame.
		 */
		boolean region(QuabeDorTexture texture, int frame, float[] region)
		{
			int imageWidth = texture.getWidth(), imageHeight = texture.getHeight();
			// n frames with n - 1 margins between them fit when n * w + (n - 1) * m ≤ W - 2b,
			// which this solves for n. Example: 256 wide, border 2, margin 1, tiles 32: (256 - 4 +
			// 1) / 33 ≈ 7.7, so 7 columns.
			int columns = (int) ((imageWidth - 2 * border + margin) / (getTileWidth() + margin));
			int rows = (int) ((imageHeight - 2 * border + margin) / (getTileHeight() + margin));
			// Also catches 0 columns or rows, a tile larger than the image, before frame % columns
			// could divide by 0.
			if (frame >= columns * rows) {
				return false;
			}
			// Continuing the example, frame 9 is column 2 of row 1: left = 2 + 2 * 33 = 68, so u0
			// = 68 / 256.
			float left = border + frame % columns * (getTileWidth() + margin);
			float top = border + frame / columns * (getTileHeight() + margin);
			region[0] = left / imageWidth;
			region[1] = top / imageHeight;
			region[2] = (left + getTileWidth()) / imageWidth;
			region[3] = (top + getTileHeight()) / imageHeight;
			return true;
		}
	}

	/**
	 * Shows a tile's frames in turn, each for interval milliseconds, through the list once and then
	 * repeat times again (a negative repeat runs on), for at most duration milliseconds if that is
	 * above 0. The tile keeps the frame it shows last.
	 */
	private static class Animation
	{
		private final Tile tile;
		private final int[] frames;
		private final int interval, duration, repeat;
		private long start = -1;

		Animation(Tile tile, int[] frames, int interval, int duration, int repeat)
		{
			this.tile = tile;
			this.frames = frames;
			this.interval = interval;
			this.duration = duration;
			this.repeat = repeat;
		}

		/**
		 * Shows the frame for now; true once the animation is over.
		 */
		boolean update(long now)
		{
			// Timing starts at the first frame after animate, not at the call.
			if (start < 0) {
				start = now;
			}
			long elapsed = now - start, step = elapsed / interval;
			// Duration ends it on the frame reached then; with a negative repeat and duration 0 it
			// runs until stop, removeTile or setTiles.
			boolean over = duration > 0 && elapsed >= duration;
			// Example: three frames, interval 100, repeat 1 make six steps; at 650 ms step 6 is
			// held at 5, the last frame, and the animation is over.
			if (repeat >= 0 && step >= (long) frames.length * (repeat + 1)) {
				step = (long) frames.length * (repeat + 1) - 1;
				over = true;
			}
			// Writes straight into the tile, so a gid that updateTile sets on an animated tile is
			// overwritten on the next frame.
			tile.gid = frames[(int) (step % frames.length)];
			return over;
		}
	}

	/**
	 * A number given as a number or as a string.
	 */
	private static float number(Object value)
	{
		// null throws NullPointerException, and a string that isn't a number throws
		// NumberFormatException.
		return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
	}

	/**
	 * The image is the map's first tile sheet; it leaves the map's size as it is.
	 */
	@Override
	public void setImage(Context context, String image)
	{
		// The map's size counts tiles, not the image's pixels, so whatever super.setImage does to
		// width and height is undone.
		int mapWidth = width, mapHeight = height;
		super.setImage(context, image);
		width = mapWidth;
		height = mapHeight;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		// Kept in range because TILT is indexed by it.
		if (orientation < ORTHOGONAL || orientation > HEXAGONAL) {
			throw new IllegalArgumentException("Not a map orientation: " + orientation);
		}
		this.orientation = orientation;
	}

	public float getTileTiltFactorX()
	{
		return Float.isNaN(tiltX) ? TILT[orientation][0] : tiltX;
	}

	public void setTileTiltFactorX(float tiltX)
	{
		this.tiltX = tiltX;
	}

	public float getTileTiltFactorY()
	{
		return Float.isNaN(tiltY) ? TILT[orientation][1] : tiltY;
	}

	public void setTileTiltFactorY(float tiltY)
	{
		this.tiltY = tiltY;
	}

	public float getTileWidth()
	{
		return sheet.tileWidth;
	}

	public void setTileWidth(float tileWidth)
	{
		sheet.tileWidth = tileWidth;
	}

	public float getTileHeight()
	{
		return sheet.tileHeight;
	}

	public void setTileHeight(float tileHeight)
	{
		sheet.tileHeight = tileHeight;
	}

	public int getFirstgid()
	{
		return sheet.firstgid;
	}

	public void setFirstgid(int firstgid)
	{
		sheet.firstgid = firstgid;
	}

	public int getBorder()
	{
		return sheet.border;
	}

	public void setBorder(int border)
	{
		sheet.border = border;
	}

	public int getMargin()
	{
		return sheet.margin;
	}

	public void setMargin(int margin)
	{
		sheet.margin = margin;
	}

	public int getTileCountX()
	{
		// A partial tile counts: width 100 with tiles 32 wide gives ceil(3.125) = 4; a tile width
		// of 0 or less gives no tiles at all.
		return sheet.tileWidth > 0 ? (int) Math.ceil(width / sheet.tileWidth) : 0;
	}

	public int getTileCountY()
	{
		return sheet.tileHeight > 0 ? (int) Math.ceil(height / sheet.tileHeight) : 0;
	}

	public int getTileCount()
	{
		return getTileCountX() * getTileCountY();
	}

	/**
	 * Sizes the map to the count of tiles across.
	 */
	public void setTileCountX(int count)
	{
		// Uses the tile width set at the time, so set the tile size first; 10 tiles of 32 give
		// width 320.
		width = Math.round(count * sheet.tileWidth);
	}

	public void setTileCountY(int count)
	{
		height = Math.round(count * sheet.tileHeight);
	}

	/**
	 * Fills the map with the gids, row by row; the tiles' animations end.
	 */
	public void setTiles(List<?> gids)
	{
		// The list may be longer or shorter than the map; only the first getTileCount tiles are
		// ever drawn or reachable by index.
		Tile[] filled = new Tile[gids.size()];
		for (int i = 0; i < filled.length; i++) {
			filled[i] = new Tile();
			filled[i].gid = (int) number(gids.get(i));
		}
		// Animations hold the old Tile objects, so they go with the old array.
		animations.clear();
		// One write of the volatile field, so readers see either the old array or the whole new
		// one.
		tiles = filled;
	}

	public Integer[] getTiles()
	{
		Tile[] current = tiles;
		Integer[] gids = new Integer[current.length];
		for (int i = 0; i < gids.length; i++) {
			gids[i] = current[i].gid;
		}
		return gids;
	}

	/**
	 * The tile at the index, or null if the map has none there.
	 */
	private Tile tile(int index)
	{
		Tile[] current = tiles;
		// The array is read once so the bounds check and the access see the same array; any index
		// accepted here means a tile count above 0, which the % and / in tileX and tileY need.
		return index >= 0 && index < Math.min(current.length, getTileCount()) ? current[index] : null;
	}

	/**
	 * The set that shows the gid, or null if none does.
	 */
	private Tileset tilesetOf(int gid)
	{
		// The map's own image counts only once the sprite has one, and it wins a tie in firstgid
		// because a set must be strictly greater to replace it; among sets the earlier one wins a
		// tie.
		Tileset found = image != null && gid >= sheet.firstgid ? sheet : null;
		for (Tileset set : tilesets) {
			// Example: sheet at 0 and sets at 1 and 50: gid 0 is the sheet's, 1 to 49 the first
			// set's, 50 and up the second's.
			if (gid >= set.firstgid && (found == null || set.firstgid > found.firstgid)) {
				found = set;
			}
		}
		return found;
	}

	/**
	 * The left of the tile's cell in the map.
	 */
	private float tileX(int index)
	{
		int column = index % getTileCountX(), row = index / getTileCountX();
		if (orientation == ISOMETRIC) {
			// Adding the row count less 1 shifts the diamond so its leftmost cell, column 0 of the
			// last row, sits at x 0. Example: 4 rows, tiles 64 wide, tilt 0.5: column 0 of row 0
			// lies at 3 * 32 = 96.
			return (column - row + getTileCountY() - 1) * sheet.tileWidth * getTileTiltFactorX();
		}
		// Example: hexagonal, tiles 32 wide, tilt 0.5: column 2 of row 1 starts at 2.5 * 32 = 80,
		// while even rows get no shift.
		return (column + row % 2 * getTileTiltFactorX()) * sheet.tileWidth;
	}

	/**
	 * The top of the tile's cell in the map.
	 */
	private float tileY(int index)
	{
		int column = index % getTileCountX(), row = index / getTileCountX();
		// Rows use the map's tile height, so a set with taller tiles still sits on the same rows.
		return (orientation == ISOMETRIC ? column + row : row) * sheet.tileHeight * getTileTiltFactorY();
	}

	/**
	 * The tile's index, gid, flip and the top-left of its cell in the map; null if the map has no
	 * tile there.
	 */
	public HashMap<String, Object> getTile(int index)
	{
		Tile tile = tile(index);
		if (tile == null) {
			return null;
		}
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("index", index);
		values.put("gid", tile.gid);
		values.put("flip", tile.flip);
		values.put("x", tileX(index));
		values.put("y", tileY(index));
		return values;
	}

	/**
	 * Sets the gid and flip that the values give to the tile at their index; false if the map has
	 * no tile there.
	 */
	public boolean updateTile(Map<?, ?> values)
	{
		// A missing index fails; a gid is parsed like any number, and flip is taken only from a
		// Boolean.
		Tile tile = values.get("index") == null ? null : tile((int) number(values.get("index")));
		if (tile == null) {
			return false;
		}
		if (values.get("gid") != null) {
			tile.gid = (int) number(values.get("gid"));
		}
		if (values.get("flip") instanceof Boolean) {
			tile.flip = (Boolean) values.get("flip");
		}
		return true;
	}

	/**
	 * Updates each tile that the list gives values for; false if any of them couldn't be.
	 */
	public boolean updateTiles(List<?> list)
	{
		boolean all = true;
		for (Object values : list) {
			// &= evaluates its right side every time, so the rest of the list is still updated
			// after a failure; an entry that isn't a map counts as a failure.
			all &= values instanceof Map && updateTile((Map<?, ?>) values);
		}
		return all;
	}

	/**
	 * Empties the tile, ending its animation; false if there is no tile to remove.
	 */
	public boolean removeTile(int index)
	{
		Tile tile = tile(index);
		// A tile that shows nothing from any set, such as one already removed, counts as absent; a
		// gid past its set's last frame can still be removed.
		if (tile == null || tilesetOf(tile.gid) == null) {
			return false;
		}
		// The animation ends first so it doesn't write a gid back over the -1.
		animations.remove(index);
		tile.gid = -1;
		tile.flip = false;
		return true;
	}

	/**
	 * Mirrors the tile left to right, or back; false if there is no tile to flip.
	 */
	public boolean flipTile(int index)
	{
		Tile tile = tile(index);
		if (tile == null || tilesetOf(tile.gid) == null) {
			return false;
		}
		tile.flip = !tile.flip;
		return true;
	}

	/**
	 * Animates the tile through the gids on the frame loop, in place of any animation it has.
	 */
	public void animate(int index, List<?> gids, int interval, int duration, int repeat)
	{
		Tile tile = tile(index);
		if (tile == null) {
			throw new IllegalArgumentException("animate: the map has no tile " + index);
		} else if (gids.isEmpty() || interval <= 0) {
			throw new IllegalArgumentException("animate: needs gids and an interval above 0");
		}
		int[] frames = new int[gids.size()];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = (int) number(gids.get(i));
		}
		// Keyed by tile index, so a new animation replaces the tile's current one.
		animations.put(index, new Animation(tile, frames, interval, duration, repeat));
	}

	public void stop(int index)
	{
		// The tile keeps whatever gid the animation left on it.
		animations.remove(index);
	}

	/**
	 * Puts the sets in place of the ones that setTilesets gave before; their textures go through
	 * the game view's cache once the map is loaded.
	 */
	public void setTilesets(List<?> sets)
	{
		final List<Tileset> added = new ArrayList<Tileset>();
		for (Object values : sets) {
			Tileset set = new Tileset();
			// Every set is read before the field changes, so a bad set throws with the old sets
			// still in place.
			set.take((Map<?, ?>) values);
			added.add(set);
		}
		final List<Tileset> previous = tilesets;
		tilesets = added;
		final QuabeDorGameView view = loader;
		if (view != null) {
			// Texture work waits for the GL thread: the old sets' textures go back to the cache,
			// and the new ones are taken only if the map is loaded; an unloaded map takes them at
			// its next load.
			view.queueGLTask(gl -> {
				release(gl, view, previous);
				if (isLoaded()) {
					retain(gl, view, added);
				}
			});
		}
	}

	/**
	 * The values that setTilesets gave each set, as strings, by the set's name.
	 */
	public Map<String, Map<String, String>> getTilesets()
	{
		Map<String, Map<String, String>> sets = new LinkedHashMap<String, Map<String, String>>();
		for (Tileset set : tilesets) {
			sets.put(set.name, set.values);
		}
		return sets;
	}

	private void retain(GL10 gl, QuabeDorGameView view, List<Tileset> sets)
	{
		for (Tileset set : sets) {
			// A set that already holds a texture isn't counted twice.
			if (set.texture == null) {
				if (DBG) {
					Log.d(LCAT, "tileset " + set.name + " from " + set.image);
				}
				set.texture = view.retainTexture(gl, set.image);
			}
		}
	}

	private void release(GL10 gl, QuabeDorGameView view, List<Tileset> sets)
	{
		for (Tileset set : sets) {
			if (set.texture != null) {
				view.releaseTexture(gl, set.texture);
				// Cleared so each set is given back only once, whichever of unload and
				// setTilesets' task comes first.
				set.texture = null;
			}
		}
	}

	@Override
	protected void load(GL10 gl, QuabeDorGameView view)
	{
		super.load(gl, view);
		// Kept so setTilesets can queue texture work on this view.
		loader = view;
		retain(gl, view, tilesets);
	}

	@Override
	protected void unload(GL10 gl, QuabeDorGameView view)
	{
		release(gl, view, tilesets);
		super.unload(gl, view);
	}

	@Override
	void surfaceLost()
	{
		super.surfaceLost();
		for (Tileset set : tilesets) {
			// The game view empties its cache on a new surface without releasing, so these are
			// forgotten rather than released, and the next load takes them again.
			set.texture = null;
		}
	}

	@Override
	protected void onFrame(long now, SpriteEventListener listener)
	{
		super.onFrame(now, listener);
		// Each animation steps once per frame on the game clock and leaves the map when update
		// reports it over.
		animations.values().removeIf(animation -> animation.update(now));
	}

	/**
	 * Draws each tile that shows a frame, one quad at its place.
	 */
	@Override
	protected void drawContent(GL10 gl)
	{
		Tile[] current = tiles;
		int count = Math.min(current.length, getTileCount());
		for (int i = 0; i < count; i++) {
			Tileset set = tilesetOf(current[i].gid);
			// The sheet draws with the sprite's own texture; another set with the one it took from
			// the cache, or nothing while the map is unloaded.
			QuabeDorTexture setTexture = set == sheet ? texture : set == null ? null : set.texture;
			// set is non-null whenever setTexture is, and gid - firstgid is never negative, since
			// tilesetOf picks a set whose firstgid is at most the gid.
			if (setTexture == null || !set.region(setTexture, current[i].gid - set.firstgid, region)) {
				continue;
			}
			float u0 = region[0], u1 = region[2];
			// Swapping the u coordinates mirrors the tile left to right.
			if (current[i].flip) {
				u0 = region[2];
				u1 = region[0];
			}
			gl.glPushMatrix();
			// Bottom-aligns the tile in its cell: a tile 64 tall in a cell 32 tall starts 32 above
			// the cell's top.
			gl.glTranslatef(tileX(i), tileY(i) + sheet.tileHeight - set.getTileHeight(), 0);
			drawQuad(gl, setTexture, 0, 0, set.getTileWidth(), set.getTileHeight(), u0, region[1], u1, region[3]);
			gl.glPopMatrix();
		}
	}
}
