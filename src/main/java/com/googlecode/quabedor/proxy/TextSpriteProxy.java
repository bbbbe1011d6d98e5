package com.googlecode.quabedor.proxy;

public class TextSpriteProxy extends SpriteProxy
{
	public String getFontFamily()
	{
		throw new UnsupportedOperationException("getFontFamily");
	}

	public float getFontSize()
	{
		throw new UnsupportedOperationException("getFontSize");
	}

	public String getFontStyle()
	{
		throw new UnsupportedOperationException("getFontStyle");
	}

	public String getFontWeight()
	{
		throw new UnsupportedOperationException("getFontWeight");
	}

	public String getText()
	{
		throw new UnsupportedOperationException("getText");
	}

	public String getTextAlign()
	{
		throw new UnsupportedOperationException("getTextAlign");
	}

	public void reload()
	{
		throw new UnsupportedOperationException("reload");
	}

	public void setFontFamily(String arg0)
	{
		throw new UnsupportedOperationException("setFontFamily");
	}

	public void setFontSize(float arg0)
	{
		throw new UnsupportedOperationException("setFontSize");
	}

	public void setFontStyle(String arg0)
	{
		throw new UnsupportedOperationException("setFontStyle");
	}

	public void setFontWeight(String arg0)
	{
		throw new UnsupportedOperationException("setFontWeight");
	}

	public void setText(String arg0)
	{
		throw new UnsupportedOperationException("setText");
	}

	public void setTextAlign(String arg0)
	{
		throw new UnsupportedOperationException("setTextAlign");
	}

}
