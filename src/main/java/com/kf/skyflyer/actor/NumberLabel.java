package com.kf.skyflyer.actor;

import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;
import com.kf.skyflyer.Assets;

public final class NumberLabel extends b_2 {
	
	// Assets.numberRegions: 0 plus sign, 1 minus sign, 2..11 digits 0-9, 12 times sign
	private n[] digits;
	public int digitCount;
	private Operator sign;
	
	public NumberLabel(int n, Operator op) {
		sign = op;
		if (op == Operator.NON) {
			// n is expected to be non-negative, since each digit m maps to numberRegions[2+m].
			digitCount = ("" + n).length();
			digits = new n[digitCount];
			// Digits fill from the last slot leftward: n = 305 puts 3, 0, 5 into slots 0, 1, 2.
			int i = digitCount-1;
			// Zero skips the loop, so its single slot gets the 0 glyph directly.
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
			// One extra slot at index 0 holds the sign; n = 42 with ADD gives +, 4, 2.
			digitCount = ("" + n).length()+1;
			digits = new n[digitCount];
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
			digits = new n[digitCount];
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
			digits = new n[digitCount];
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
		// Width assumes every glyph is as wide as digits[0]; op must be one of the four values, or
		// digits stays null here.
		g = digitCount * digits[0].a();
		h_2 = digits[0].b();
	}
	
	/**
	 * Same steps as the constructor; builds a new array each call and recomputes the size.
	 */
	public final void setNumber(int n, Operator op) {
		sign = op;
		if (op == Operator.NON) {
			digitCount = ("" + n).length();
			digits = new n[digitCount];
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
			digits = new n[digitCount];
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
			digits = new n[digitCount];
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
			digits = new n[digitCount];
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
		g = digitCount * digits[0].a();
		h_2 = digits[0].b();
	}
	
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.g batch, float arg1) {
		float curr_x = e_3;
		for (int i = 0; i < digitCount; i++) {
			n digit = digits[i];
			// Each glyph steps by digits[0].a() * k_2 - 1, so neighbours overlap by one unit: a()
			// 20 and k_2 1 give a step of 19.
			batch.a(digit, curr_x+i*(digits[0].a()*k_2-1), f, this.i, j,
					digits[0].a(), digits[0].b(), k_2, l, m);
		}
	}

	@Override
	public final b_2 b(float x, float y) {
		// The hit width is digits.length * a(), without k_2 or the one-unit overlap.
		if(x>=0 && x<=digits.length*digits[0].a()
				&& y>=0 && y<=digits[0].b())
					return this;
		return null;
	}

}
