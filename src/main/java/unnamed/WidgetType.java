/*
 * Defines a fixed set of widget type constants, each storing its id in scaled form as opcode. Two
 * static helpers sit alongside them. drawClipped copies a palette sprite into the KitModel raster
 * after trimming it to the clip rectangle, and expandTemplate fills a widget's template text with
 * the values of its variables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class WidgetType
{

	public static final WidgetType TYPE_7 = new WidgetType(7);

	public static final WidgetType TYPE_0 = new WidgetType(0);

	public static final WidgetType TYPE_1 = new WidgetType(1);

	public static final WidgetType TYPE_2 = new WidgetType(2);

	public static final WidgetType TYPE_3 = new WidgetType(3);

	public static final WidgetType TYPE_22 = new WidgetType(22);

	public static final WidgetType TYPE_5 = new WidgetType(5);

	public static final WidgetType TYPE_6 = new WidgetType(6);

	public static final WidgetType TYPE_10 = new WidgetType(10);

	public static final WidgetType TYPE_13 = new WidgetType(13);

	public static final WidgetType TYPE_9 = new WidgetType(9);

	public static final WidgetType TYPE_14 = new WidgetType(14);

	public static final WidgetType TYPE_11 = new WidgetType(11);

	public static final WidgetType TYPE_12 = new WidgetType(12);

	static final WidgetType TYPE_24 = new WidgetType(24);

	public static final WidgetType TYPE_15 = new WidgetType(15);

	public static final WidgetType TYPE_21 = new WidgetType(21);

	static final WidgetType TYPE_NONE = new WidgetType(255);

	public static final WidgetType TYPE_18 = new WidgetType(18);

	public static final WidgetType TYPE_19 = new WidgetType(19);

	public static final WidgetType TYPE_20 = new WidgetType(20);

	public static final WidgetType TYPE_4 = new WidgetType(4);

	public static final WidgetType TYPE_8 = new WidgetType(8);

	public static final WidgetType TYPE_23 = new WidgetType(23);

	public static final WidgetType TYPE_17 = new WidgetType(17);

	static final WidgetType TYPE_25 = new WidgetType(25);

	public final int opcode;

	static KitModel[] sprites;

	static Cache painter;

	public static void drawClipped(KitModel sprite, int x, int y)
	{
		// Sprite offsets shift the draw origin before any clipping.
		int drawX = x + sprite.offsetX;
		int drawY = y + sprite.offsetY;
		int destIndex = drawX + drawY * KitModel.rasterWidth;
		int srcIndex = 0;
		int height = sprite.height;
		int width = sprite.width;
		// destStep is the raster distance from the end of one drawn row to the start of the next;
		// srcStep counts source pixels skipped per row and stays zero until a side is clipped.
		int destStep = KitModel.rasterWidth - width;
		int srcStep = 0;
		int clipped;
		if (drawY < KitModel.clipTop)
		{
			// Example: a drawY of -3 with clipTop 0 drops 3 rows, skipping 3 * width source pixels
			// and 3 raster rows.
			clipped = KitModel.clipTop - drawY;
			height -= clipped;
			drawY = KitModel.clipTop;
			srcIndex += clipped * width;
			destIndex += clipped * KitModel.rasterWidth;
		}

		if (drawY + height > KitModel.clipBottom)
		{
			// clipBottom acts as an exclusive limit: rows at or below it are dropped.
			height -= drawY + height - KitModel.clipBottom;
		}

		if (drawX < KitModel.clipLeft)
		{
			// Example: width 10 at drawX -4 with clipLeft 0 leaves 6 columns and starts 4 pixels
			// into each source row; both steps grow by 4 so the next row lines up.
			clipped = KitModel.clipLeft - drawX;
			width -= clipped;
			drawX = KitModel.clipLeft;
			srcIndex += clipped;
			destIndex += clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		if (drawX + width > KitModel.clipRight)
		{
			clipped = drawX + width - KitModel.clipRight;
			width -= clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		// A sprite clipped away entirely, or lying fully outside, leaves width or height at zero
		// or below and draws nothing.
		if (width > 0 && height > 0)
		{
			KitModel.drawPixels(KitModel.rasterPixels, sprite.pixels, sprite.palette, srcIndex, destIndex, width, height, destStep, srcStep);
		}
	}

	public static String expandTemplate(Widget widget)
	{
		if (widget == null)
		{
			return widget.describe();
		} else if (11 == widget.type * -985509085 && widget.template != null)
		{
			String text = widget.template.getKey(-1223448584);
			ArrayList vars = ResourceLoader.getItemsOf(widget.template, 1850027091);
			Iterator iterator = vars.iterator();

			while (iterator.hasNext())
			{
				Option templateVar = (Option) iterator.next();
				// %S upper-cases the name, so a var named hp replaces %HP%. replaceAll treats the
				// placeholder as a regex, and matching is case-sensitive; the value goes in as written.
				String placeholder = String.format("%%%S%%", Option.getName(templateVar, (short) -25903));
				if (templateVar.getTypeCode(1791347866) == 0)
				{
					text = text.replaceAll(placeholder, Integer.toString(templateVar.readValue(1493935468)));
				} else
				{
					// quoteReplacement keeps $ and \ in the label literal; the integer branch
					// needs none, because its text holds only digits and a minus sign.
					text = text.replaceAll(placeholder, java.util.regex.Matcher.quoteReplacement(templateVar.getLabel(1383799233)));
				}
			}

			return text;
		} else
		{
			return null;
		}
	}

	WidgetType(int id)
	{
		// opcode is not the raw id but id times a fixed multiplier, wrapping on int overflow.
		this.opcode = id * 2129853333;
	}

}
