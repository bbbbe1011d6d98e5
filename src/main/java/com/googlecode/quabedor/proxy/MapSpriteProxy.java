/*
 * Exposes a tile map to scripts. The constructor puts a QuabeDorMapSprite in place of the plain
 * sprite, and creation options and setters pass through to it. Tile lists are flattened before the
 * map gets them. The stored width and height properties follow the map's size, both when it is set
 * directly and when it follows from a tile count. Tile editing, flipping and animation calls go
 * straight to the map by tile index.
 */
package com.googlecode.quabedor.proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.googlecode.quabedor.QuabeDorMapSprite;

import org.appcelerator.kroll.KrollDict;

/**
 * Script side of a tile map (see QuabeDorMapSprite). Script reads width and height from the
 * stored properties, so every change of the map's size stores them too.
 */
public class MapSpriteProxy extends SpriteProxy
{
	/**
	 * Same object as the inherited sprite field, kept with its own type so the map-only calls need
	 * no cast.
	 */
	private final QuabeDorMapSprite map;

	public MapSpriteProxy()
	{
		super();
		map = new QuabeDorMapSprite();
		// Replaces the plain sprite that the superclass constructor made, so every inherited
		// SpriteProxy call also acts on the map.
		sprite = map;
		// Stores 0 for both, so scripts read a number before anything sizes the map.
		setProperty("width", 0);
		setProperty("height", 0);
	}

	/**
	 * Besides the sprite's options: the map's numbers, and tiles and tilesets as lists.
	 */
	@Override
	public void handleCreationDict(KrollDict options)
	{
		// The superclass handles image and the sprite's own numbers first. Its width and height go
		// through the overrides below, so they are stored as properties too.
		super.handleCreationDict(options);
		// Every key is seen again here. Names this class doesn't know fall through setNumber's
		// switch, and a list counts only under tiles or tilesets.
		for (String name : options.keySet()) {
			Object value = options.get(name);
			if (value instanceof Number) {
				setNumber(name, (Number) value);
			} else if (value instanceof List && name.equals("tiles")) {
				setTiles(((List) value).toArray());
			} else if (value instanceof List && name.equals("tilesets")) {
				setTilesets(((List) value).toArray());
			}
		}
	}

	private void setNumber(String name, Number value)
	{
		switch (name) {
		case "orientation": setOrientation(value.intValue()); break;
		case "tileWidth": setTileWidth(value.floatValue()); break;
		case "tileHeight": setTileHeight(value.floatValue()); break;
		case "tileTiltFactorX": setTileTiltFactorX(value.floatValue()); break;
		case "tileTiltFactorY": setTileTiltFactorY(value.floatValue()); break;
		case "firstgid": setFirstgid(value.intValue()); break;
		case "border": setBorder(value.intValue()); break;
		case "margin": setMargin(value.intValue()); break;
		}
	}

	/**
	 * The variadic setters take their values as arguments, in lists or both: setTiles(1, 2) is
	 * setTiles([1, 2]), and rows of tiles may come as lists.
	 */
	private static List<Object> flatten(Object[] args)
	{
		// Flattens nested lists at any depth and keeps their order: flatten([[1, 2], [3]], 4)
		// gives [1, 2, 3, 4]. Values that are not lists, null included, are kept as they are.
		List<Object> values = new ArrayList<Object>();
		for (Object arg : args) {
			if (arg instanceof List) {
				values.addAll(flatten(((List) arg).toArray()));
			} else {
				values.add(arg);
			}
		}
		return values;
	}

	@Override
	public void setWidth(int width)
	{
		super.setWidth(width);
		setProperty("width", width);
	}

	@Override
	public void setHeight(int height)
	{
		super.setHeight(height);
		setProperty("height", height);
	}

	/**
	 * tileCountX and tileCountY have no setters: a script's write sizes the map to that many
	 * tiles. tileCount, their product, is only stored.
	 */
	@Override
	public void onPropertyChanged(String name, Object value)
	{
		if (name.equals("tileCountX")) {
			// The value must be a Number or the cast throws. The width is then read back from the
			// map rather than worked out here, so the stored property matches the size the map
			// settles on.
			map.setTileCountX(((Number) value).intValue());
			setProperty("width", map.getWidth());
		} else if (name.equals("tileCountY")) {
			map.setTileCountY(((Number) value).intValue());
			setProperty("height", map.getHeight());
		}
	}

	public Integer getOrientation()
	{
		return map.getOrientation();
	}

	public void setOrientation(int orientation)
	{
		map.setOrientation(orientation);
	}

	public Float getTileTiltFactorX()
	{
		return map.getTileTiltFactorX();
	}

	public void setTileTiltFactorX(float tiltFactor)
	{
		map.setTileTiltFactorX(tiltFactor);
	}

	public Float getTileTiltFactorY()
	{
		return map.getTileTiltFactorY();
	}

	public void setTileTiltFactorY(float tiltFactor)
	{
		map.setTileTiltFactorY(tiltFactor);
	}

	public Float getTileWidth()
	{
		return map.getTileWidth();
	}

	public void setTileWidth(float tileWidth)
	{
		map.setTileWidth(tileWidth);
	}

	public Float getTileHeight()
	{
		return map.getTileHeight();
	}

	public void setTileHeight(float tileHeight)
	{
		map.setTileHeight(tileHeight);
	}

	public Integer getFirstgid()
	{
		return map.getFirstgid();
	}

	public void setFirstgid(int firstgid)
	{
		map.setFirstgid(firstgid);
	}

	public Integer getBorder()
	{
		return map.getBorder();
	}

	public void setBorder(int border)
	{
		map.setBorder(border);
	}

	public Integer getMargin()
	{
		return map.getMargin();
	}

	public void setMargin(int margin)
	{
		map.setMargin(margin);
	}

	public Integer getTileCountX()
	{
		return map.getTileCountX();
	}

	public Integer getTileCountY()
	{
		return map.getTileCountY();
	}

	public Integer getTileCount()
	{
		return map.getTileCount();
	}

	public void setTiles(Object[] tiles)
	{
		// Arguments and nested lists become one flat list, so setTiles(1, [2, 3]) hands the map
		// [1, 2, 3].
		map.setTiles(flatten(tiles));
	}

	public Integer[] getTiles()
	{
		return map.getTiles();
	}

	public void setTilesets(Object[] tilesets)
	{
		map.setTilesets(flatten(tilesets));
	}

	public Map<String, Map<String, String>> getTilesets()
	{
		return map.getTilesets();
	}

	public HashMap<String, Object> getTile(int index)
	{
		return map.getTile(index);
	}

	public Boolean updateTile(HashMap tile)
	{
		return map.updateTile(tile);
	}

	public Boolean updateTiles(List tiles)
	{
		return map.updateTiles(tiles);
	}

	public Boolean removeTile(int index)
	{
		return map.removeTile(index);
	}

	public Boolean flipTile(int index)
	{
		return map.flipTile(index);
	}

	public void animate(int index, Object tiles, int interval, int duration, int repeat)
	{
		// Only a List is accepted for tiles. Anything else, null included, throws before the map
		// is touched.
		if (!(tiles instanceof List)) {
			throw new IllegalArgumentException("animate: tiles must be a list of gids, got " + tiles);
		}
		map.animate(index, (List) tiles, interval, duration, repeat);
	}

	public void stop(int index)
	{
		map.stop(index);
	}
}
