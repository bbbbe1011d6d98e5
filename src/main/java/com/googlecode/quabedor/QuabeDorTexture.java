/*
 * Loads asset images into OpenGL ES textures: open and decode read from the assets' Resources
 * folder, readSize gets the dimensions without decoding pixels, and load copies the bitmap onto a
 * power-of-two canvas before uploading it. The padded size is kept, so getMaxU and getMaxV give
 * the fraction of the texture the image fills. retain and release only keep a count and free
 * nothing; the GL texture is deleted only in unload.
 */
package com.googlecode.quabedor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * An image in texture memory, shared by the sprites that show it. The image is padded to sides
 * that are powers of two, as OpenGL ES 1 needs; getMaxU and getMaxV give the part that it fills.
 */
public class QuabeDorTexture
{
	/**
	 * The asset folder that images are named from.
	 */
	public static final String RESOURCES = "Resources/";

	private final String name;
	private int width, height;
	private int glWidth, glHeight;
	private int textureName;
	private int references;

	public QuabeDorTexture(String name)
	{
		this.name = name;
	}

	public static InputStream open(Context context, String image) throws IOException
	{
		// A leading slash is dropped, so "/a.png" and "a.png" open the same asset.
		return context.getAssets().open(RESOURCES + (image.startsWith("/") ? image.substring(1) : image));
	}

	public static Bitmap decode(Context context, String image)
	{
		try (InputStream in = open(context, image)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null rather than throwing on data it can't decode.
			if (bitmap == null) {
				throw new IllegalArgumentException("Not an image: " + image);
			}
			return bitmap;
		} catch (IOException e) {
			throw new IllegalArgumentException("Unable to read image " + image, e);
		}
	}

	/**
	 * The image's width and height, read without decoding it.
	 */
	public static int[] readSize(Context context, String image)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = open(context, image)) {
			// With inJustDecodeBounds no bitmap is made and only outWidth and outHeight are
			// filled; they are -1 when the data can't be decoded.
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Unable to read image " + image, e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static int powerOfTwo(int size)
	{
		int result = 1;
		// The smallest power of two at least size: 100 gives 128, 64 stays 64, 0 gives 1.
		while (result < size) {
			result *= 2;
		}
		return result;
	}

	/**
	 * Uploads the bitmap into a new texture with the filter (GL_NEAREST or GL_LINEAR).
	 */
	public void load(GL10 gl, Bitmap bitmap, int filter)
	{
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		glWidth = powerOfTwo(width);
		glHeight = powerOfTwo(height);
		Bitmap padded = Bitmap.createBitmap(glWidth, glHeight, Bitmap.Config.ARGB_8888);
		// The image sits at the top-left; the padding stays transparent, as a new ARGB_8888 bitmap
		// starts cleared.
		new Canvas(padded).drawBitmap(bitmap, 0, 0, null);
		ByteBuffer pixels = ByteBuffer.allocateDirect(glWidth * glHeight * 4);
		padded.copyPixelsToBuffer(pixels);
		// copyPixelsToBuffer leaves the position at the end; rewinding makes GL read from the
		// first pixel.
		pixels.position(0);
		padded.recycle();

		int[] names = new int[1];
		// Each call makes a new name and overwrites textureName; the text sprite calls unload
		// before loading again.
		gl.glGenTextures(1, names, 0);
		textureName = names[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);
		applyFilter(gl, filter);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, glWidth, glHeight, 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, pixels);
	}

	public void applyFilter(GL10 gl, int filter)
	{
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
	}

	public void unload(GL10 gl)
	{
		// GL never hands out 0 as a texture name, so 0 means none and a second unload does
		// nothing.
		if (textureName != 0) {
			gl.glDeleteTextures(1, new int[] { textureName }, 0);
			textureName = 0;
		}
	}

	/**
	 * Counts one more user; returns the count.
	 */
	int retain()
	{
		return ++references;
	}

	/**
	 * Counts one user less; returns the count.
	 */
	int release()
	{
		return --references;
	}

	public String getName()
	{
		return name;
	}

	public int getTextureName()
	{
		return textureName;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public float getMaxU()
	{
		// A 100-wide image in a 128-wide texture gives 0.78125.
		return width / (float) glWidth;
	}

	public float getMaxV()
	{
		return height / (float) glHeight;
	}
}
