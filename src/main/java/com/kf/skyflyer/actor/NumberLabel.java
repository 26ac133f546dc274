/*
 * Renders an integer as a row of glyphs from Assets.numberRegions, with an optional plus, minus or
 * times sign chosen by Operator. The constructor and setNumber build the same digits array: one
 * slot per character of the decimal string, plus one slot for the sign. The digits are filled from
 * the right by repeated mod 10 and divide by 10. width and height come from the first glyph's
 * region, and draw and hit both assume that every glyph has that size.
 */
package com.kf.skyflyer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.kf.skyflyer.Assets;

public final class NumberLabel extends Actor {
	
	// Assets.numberRegions: 0 plus sign, 1 minus sign, 2..11 digits 0-9, 12 times sign
	private TextureRegion[] digits;
	public int digitCount;
	private Operator sign;
	
	public NumberLabel(int n, Operator op) {
		sign = op;
		if (op == Operator.NON) {
			// The slot count is the decimal string's length, so 407 gives 3 slots.
			digitCount = ("" + n).length();
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[0] = Assets.numberRegions[2];
		} else if (op == Operator.ADD) {
			// One extra slot holds the sign at index 0, so n = 25 gives the slots sign, 2, 5.
			digitCount = ("" + n).length()+1;
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			// For n = 0 the loop would write nothing, so the else branch puts the zero glyph in
			// slot 1, after the sign.
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[1] = Assets.numberRegions[2];
			digits[0] = Assets.numberRegions[0];
		} else if (op == Operator.SUB) {
			digitCount = ("" + n).length()+1;
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[1] = Assets.numberRegions[2];
			digits[0] = Assets.numberRegions[1];
		} else if (op == Operator.MUL) {
			digitCount = ("" + n).length()+1;
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[1] = Assets.numberRegions[2];
			digits[0] = Assets.numberRegions[12];
		}
		// This width ignores the draw overlap, so 3 glyphs that are each 20 wide give 60, although
		// draw advances by only 19 per glyph.
		width = digitCount * digits[0].getRegionWidth();
		height = digits[0].getRegionHeight();
	}
	
	/**
	 * Rebuilds digits exactly as the constructor does, so one label can show a new value; width
	 * and height are recomputed at the end.
	 */
	public final void setNumber(int n, Operator op) {
		sign = op;
		if (op == Operator.NON) {
			digitCount = ("" + n).length();
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[0] = Assets.numberRegions[2];
		} else if (op == Operator.ADD) {
			digitCount = ("" + n).length()+1;
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[1] = Assets.numberRegions[2];
			digits[0] = Assets.numberRegions[0];
		} else if (op == Operator.SUB) {
			digitCount = ("" + n).length()+1;
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[1] = Assets.numberRegions[2];
			digits[0] = Assets.numberRegions[1];
		} else if (op == Operator.MUL) {
			digitCount = ("" + n).length()+1;
			digits = new TextureRegion[digitCount];
			int i = digitCount-1;
			if (n != 0)
				while (n != 0) {
					int m = n%10;
					n = (int)(n / 10);
					digits[i] = Assets.numberRegions[2+m];
					i--;
				}
			else
				digits[1] = Assets.numberRegions[2];
			digits[0] = Assets.numberRegions[12];
		}
		width = digitCount * digits[0].getRegionWidth();
		height = digits[0].getRegionHeight();
	}
	
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
		float curr_x = x;
		for (int i = 0; i < digitCount; i++) {
			TextureRegion digit = digits[i];
			// Each glyph steps by digits[0].getRegionWidth() * scaleX - 1, so neighbours overlap by one
			// unit: a width of 20 and scaleX 1 give a step of 19.
			batch.draw(digit, curr_x+i*(digits[0].getRegionWidth()*scaleX-1), y, this.originX, originY,
					digits[0].getRegionWidth(), digits[0].getRegionHeight(), scaleX, scaleY, rotation);
		}
	}

	@Override
	public final Actor hit(float x, float y) {
		// The hit width is digits.length * getRegionWidth(), without scaleX or the one-unit overlap.
		if(x>=0 && x<=digits.length*digits[0].getRegionWidth()
				&& y>=0 && y<=digits[0].getRegionHeight())
					return this;
		return null;
	}

}
