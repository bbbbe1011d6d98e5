package com.googlecode.quabedor.proxy;

public class SpriteSheetProxy extends SpriteProxy
{
	public void animate(Object arg0, int arg1, int arg2, int arg3)
	{
		throw new UnsupportedOperationException("animate");
	}

	public int getBorder()
	{
		throw new UnsupportedOperationException("getBorder");
	}

	public int getFrame()
	{
		throw new UnsupportedOperationException("getFrame");
	}

	public int getFrameCount()
	{
		throw new UnsupportedOperationException("getFrameCount");
	}

	public int getMargin()
	{
		throw new UnsupportedOperationException("getMargin");
	}

	public boolean isAnimationFinished()
	{
		throw new UnsupportedOperationException("isAnimationFinished");
	}

	public void pause()
	{
		throw new UnsupportedOperationException("pause");
	}

	public boolean pauseAt(int arg0)
	{
		throw new UnsupportedOperationException("pauseAt");
	}

	public void selectFrame(String arg0)
	{
		throw new UnsupportedOperationException("selectFrame");
	}

	public void setBorder(int arg0)
	{
		throw new UnsupportedOperationException("setBorder");
	}

	public void setFrame(int arg0)
	{
		throw new UnsupportedOperationException("setFrame");
	}

	public void setMargin(int arg0)
	{
		throw new UnsupportedOperationException("setMargin");
	}

	public void stop()
	{
		throw new UnsupportedOperationException("stop");
	}

}
