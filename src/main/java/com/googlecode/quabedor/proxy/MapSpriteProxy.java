package com.googlecode.quabedor.proxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapSpriteProxy extends SpriteProxy
{
	public void animate(int arg0, Object arg1, int arg2, int arg3, int arg4)
	{
		throw new UnsupportedOperationException("animate");
	}

	public Boolean flipTile(int arg0)
	{
		throw new UnsupportedOperationException("flipTile");
	}

	public Integer getBorder()
	{
		throw new UnsupportedOperationException("getBorder");
	}

	public Integer getFirstgid()
	{
		throw new UnsupportedOperationException("getFirstgid");
	}

	public Integer getMargin()
	{
		throw new UnsupportedOperationException("getMargin");
	}

	public Integer getOrientation()
	{
		throw new UnsupportedOperationException("getOrientation");
	}

	public HashMap<String, Object> getTile(int arg0)
	{
		throw new UnsupportedOperationException("getTile");
	}

	public Integer getTileCount()
	{
		throw new UnsupportedOperationException("getTileCount");
	}

	public Integer getTileCountX()
	{
		throw new UnsupportedOperationException("getTileCountX");
	}

	public Integer getTileCountY()
	{
		throw new UnsupportedOperationException("getTileCountY");
	}

	public Float getTileHeight()
	{
		throw new UnsupportedOperationException("getTileHeight");
	}

	public Float getTileTiltFactorX()
	{
		throw new UnsupportedOperationException("getTileTiltFactorX");
	}

	public Float getTileTiltFactorY()
	{
		throw new UnsupportedOperationException("getTileTiltFactorY");
	}

	public Float getTileWidth()
	{
		throw new UnsupportedOperationException("getTileWidth");
	}

	public Integer[] getTiles()
	{
		throw new UnsupportedOperationException("getTiles");
	}

	public Map<String, Map<String, String>> getTilesets()
	{
		throw new UnsupportedOperationException("getTilesets");
	}

	public Boolean removeTile(int arg0)
	{
		throw new UnsupportedOperationException("removeTile");
	}

	public void setBorder(int arg0)
	{
		throw new UnsupportedOperationException("setBorder");
	}

	public void setFirstgid(int arg0)
	{
		throw new UnsupportedOperationException("setFirstgid");
	}

	public void setMargin(int arg0)
	{
		throw new UnsupportedOperationException("setMargin");
	}

	public void setOrientation(int arg0)
	{
		throw new UnsupportedOperationException("setOrientation");
	}

	public void setTileHeight(float arg0)
	{
		throw new UnsupportedOperationException("setTileHeight");
	}

	public void setTileTiltFactorX(float arg0)
	{
		throw new UnsupportedOperationException("setTileTiltFactorX");
	}

	public void setTileTiltFactorY(float arg0)
	{
		throw new UnsupportedOperationException("setTileTiltFactorY");
	}

	public void setTileWidth(float arg0)
	{
		throw new UnsupportedOperationException("setTileWidth");
	}

	public void setTiles(Object[] arg0)
	{
		throw new UnsupportedOperationException("setTiles");
	}

	public void setTilesets(Object[] arg0)
	{
		throw new UnsupportedOperationException("setTilesets");
	}

	public void stop(int arg0)
	{
		throw new UnsupportedOperationException("stop");
	}

	public Boolean updateTile(HashMap arg0)
	{
		throw new UnsupportedOperationException("updateTile");
	}

	public Boolean updateTiles(List arg0)
	{
		throw new UnsupportedOperationException("updateTiles");
	}

}
