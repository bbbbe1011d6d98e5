/*
 * Orders sprites by ascending Z and returns 0 for equal Z, so a stable sort keeps equal-Z sprites
 * in their existing order.
 */
package com.googlecode.quabedor;

import java.util.Comparator;

/**
 * Compare sprites by Z coordinate.
 */
class SpriteComparator implements Comparator<QuabeDorSprite>
{
	public int compare(QuabeDorSprite sprite1, QuabeDorSprite sprite2)
	{
		int result = 0;

		if (sprite1.getZ() > sprite2.getZ())
		{
			result = 1;
		}
		else if (sprite1.getZ() < sprite2.getZ())
		{
			result = -1;
		}

		return result;
	}
}
