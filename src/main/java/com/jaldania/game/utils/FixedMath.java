/*
 * Fixed-point math on 16.16 ints, where 0x10000 is 1.0 (toFixed scales by 65536). It covers
 * conversions, multiply and divide through 64-bit intermediates, 2D and 3D vector operations on
 * int arrays, a square root built from a table plus bisection, and trig. The trig uses a cosine
 * series and an arccosine, and atan2Fixed combines the arccosine with hypot. dotFromOrigin writes
 * into one static scratch array that every call shares. The static block at the end derives the
 * sqrt table bounds that sqrtFixed depends on.
 */
package com.jaldania.game.utils;

public abstract class FixedMath
{
  /**
   * Two-element buffer that dotFromOrigin overwrites on every call with the offset from c.
   */
  private static int[] scratch = new int[2];

  /* square roots of the raw fixed-point values 0..47 */
  private static final int sqrtTable[] = new int[] {
      0, 256, 362, 443, 512, 572, 627, 677, 724, 768, 810, 849,
      887, 923, 958, 991, 1024, 1056, 1086, 1116, 1145, 1173, 1201, 1227,
      1254, 1280, 1305, 1330, 1355, 1378, 1402, 1425, 1448, 1471, 1493, 1515,
      1536, 1557, 1578, 1599, 1619, 1639, 1659, 1679, 1698, 1717, 1736, 1755
  };
  /**
   * Set to 48 by the static block; sqrtFixed answers any v below this straight from the table,
   * e.g. 4 gives 512.
   */
  private static final int sqrtTableLength;
  /**
   * Set by the static block to the table's last entry, 1755; sqrtFixed uses it as the small-value
   * threshold and as the bisection's starting lower bound.
   */
  private static final int sqrtTableLast;

  /* precomputed acos results for the raw inputs -65535..-65531 */
  private static final int[] acosNearMinusOne = new int[] {
      205525, 205375, 205260, 205163, 205077
  };
  /* precomputed acos results for the raw inputs 65535..65531 */
  private static final int[] acosNearOne = new int[] {
      362, 512, 627, 724, 809
  };

  /**
   * Turns (x, y) into (-y, x), e.g. {0x10000, 0} becomes {0, 0x10000}. source and result must be
   * different arrays: with one array, the second line would read the x already overwritten by the
   * first.
   */
  public static void rotate90(int[] source, int[] result)
  {
    result[0] = -source[1];
    result[1] = source[0];
  }
  /* Linear interpolation from x towards y by the fixed-point factor a. */
  public static int lerpFixed(int x, int y, int a)
  {
    // a = 0 gives x and a = 0x10000 gives y; x = 0, y = 100, a = 0x8000 gives 100 * 0x8000 >> 16 =
    // 50.
    return x + mulFixed(y - x, a);
  }
  /**
   * Checks on which side of the line through c with normal d the points
   * (x = [0], y = [2]) lie: 0 as soon as points are found on both sides,
   * otherwise +1 if any point is on the positive side and -1 if not.
   */
  public static byte orientation(int[][] points, int[] d, int[] c)
  {
    int positive = 0;
    int negative = 0;

    for(int i = 0; i < points.length; i++) {
      // Only elements [0] and [2] of each point are read, so every point needs at least three
      // entries.
      int dpos = dotFromOrigin(points[i][0], points[i][2], d, c);

      if(dpos > 0)
        positive++;
      else if(dpos < 0)
        negative++;

      // Stops as soon as both sides are seen, since the remaining points cannot change the 0
      // result.
      if((positive>0)&&(negative>0))
        return (byte)0;
    }

    // Points with a dot product of exactly 0 count on neither side, so an empty array, or points
    // that all lie on the line, return -1.
    return (byte)((positive > 0) ? 1 : -1);
  }

  public static int dotFromOrigin(int x, int y, int[] d, int[] c)
  {
    scratch[0] = x - c[0];
    scratch[1] = y - c[1];
    return dot(d, scratch);
  }

  public static int ratioClamped(int min, int max, int value)
  {
    // Maps value onto 0..0x10000 over [min, max), e.g. min 0, max 0x20000, value 0x10000 gives
    // (0x10000 << 16) / 0x20000 = 0x8000. When min == max every value is either below min or at
    // least max, so the division never sees zero.
    return (value<min) ? 0x0 : (value>=max) ? 0x10000 : divFixed(value-min,max-min);
  }

  public static int toFixed(float f)
  {
    // The cast truncates toward zero, e.g. 1.5f gives 98304; products outside the int range clamp
    // to Integer.MIN_VALUE or MAX_VALUE.
    return (int)(f*65536f);
  }

  public static float toFloat(int fx)
  {
    // Multiplies by 1/65536, undoing the scaling in toFixed.
    return fx * 1.5258789e-05f;
  }

  public static int wrapFullTurn(int deg)
  {
    // Values beyond ±(360 << 15) move by whole multiples of 720 << 15, at least one: 400 << 15 has
    // quotient 0, max raises it to 1, and the result is -320 << 15.
    if(deg>360<<15)
      deg -= Math.max(1,deg/(720<<15))*(720<<15);
    else if(deg<-(360<<15))
      deg += Math.max(1,-deg/(720<<15))*(720<<15);

    return deg;
  }

  public static int wrapAngle(int rad)
  {
    // Same shape as wrapFullTurn with bound 205887 and step 411775: 300000 has quotient 0, is
    // forced to one step, and becomes -111775.
    if(rad>205887)
      rad -= Math.max(1,rad/411775)*411775;
    else if(rad<-205887)
      rad += Math.max(1,-rad/411775)*411775;

    return rad;
  }

  public static int wrapDelta(int from, int to)
  {
    // Signed difference wrapped by wrapAngle, e.g. from -200000 to 200000 is 400000, returned as
    // -11775.
    return wrapAngle(to-from);
  }

  public static int mulFixed(int x, int y)
  {
    // Widening to long keeps the full product, e.g. 0x18000 * 0x20000 >> 16 = 0x30000; the
    // arithmetic shift rounds negative results down, and the cast cuts results beyond int range to
    // 32 bits.
    return (int)(((long)x*(long)y) >> 16);
  }

  public static int divFixed(int x, int y)
  {
    // The dividend is shifted as a long so it cannot overflow, e.g. 0x10000 / 0x20000 gives
    // 0x8000; y == 0 throws ArithmeticException.
    return (int)((((long)x) << 16) / ((long)y));
  }

  public static int dot(int[] v1, int[] v2)
  {
    long d = (((long)v1[0])*((long)v2[0]))+(((long)v1[1])*((long)v2[1]));
    return (int)(d >> 16);
  }

  public static int lengthFixed(int[] v)
  {
    return sqrtFixed(dot(v,v));
  }

  public static void normalize2(int[] v)
  {
    int len = lengthFixed(v);
    // A zero-length vector gets unit 0, so both components become 0 before the snapping below.
    int unit = len>0 ? divFixed(0x10000,len) : 0;

    v[0] = mulFixed(v[0], unit);
    v[1] = mulFixed(v[1], unit);

    // Rounding can leave an axis-aligned result slightly short, e.g. (0, 65530), which is set to
    // exactly ±0x10000; a zero vector also matches here, because 0 is not below zero, and comes
    // out as (0, 0x10000).
    if(v[0]==0 && Math.abs(v[1])!=0x10000)
    {
      v[1] = (v[1]<0) ? -0x10000 : 0x10000;
    }
    else if(v[1]==0 && Math.abs(v[0])!=0x10000)
    {
      v[0] = (v[0]<0) ? -0x10000 : 0x10000;
    }
  }

  public static int dot3(int[] v1, int[] v2)
  {
    long d = (((long)v1[0])*((long)v2[0]))
            +(((long)v1[1])*((long)v2[1]))
            +(((long)v1[2]*(long)v2[2]));
    return (int)(d >> 16);
  }

  public static int length3(int[] v)
  {
    return sqrtFixed(dot3(v,v));
  }

  public static int squaredLength3(int[] v)
  {
    return dot3(v,v);
  }

  public static int squaredNorm2(int x, int y)
  {
    return (int)((((long)x)*((long)x))+(((long)y)*((long)y))>>16);
  }

  public static int hypot(int a, int b)
  {
    long d = (((long)a)*((long)a))+(((long)b)*((long)b));
    // Both squares are summed in long and shifted once, then narrowed to int for sqrtFixed.
    return sqrtFixed((int)(d >> 16));
  }

  public static void normalize3(int[] v)
  {
    int len = length3(v);
    int unit = len>0 ? divFixed(0x10000,len) : 0;

    v[0] = mulFixed(v[0], unit);
    v[1] = mulFixed(v[1], unit);
    v[2] = mulFixed(v[2], unit);

    // The same snapping in three dimensions, testing z, then y, then x; a zero vector matches the
    // first test and becomes (0, 0, 0x10000).
    if(v[0]==0 && v[1]==0 && Math.abs(v[2])!=0x10000)
    {
      v[2] = (v[2]<0) ? -0x10000 : 0x10000;
    }
    else if(v[0]==0 && v[2]==0 && Math.abs(v[1])!=0x10000)
    {
      v[1] = (v[1]<0) ? -0x10000 : 0x10000;
    }
    else if(v[1]==0 && v[2]==0 && Math.abs(v[0])!=0x10000)
    {
      v[0] = (v[0]<0) ? -0x10000 : 0x10000;
    }
  }

  public static int sign(int x)
  {
    return (x>0) ? 1 : (x<0) ? -1 : 0;
  }

  public static int smoothStep(int edge1, int edge2, int x)
  {
    if(x<edge1)
      return 0;
    else if(x>=edge2)
      return 0x10000;
    else
    {
      // f is the position in [0, 0x10000) and the result is 3f² − 2f³, e.g. f = 0x8000 gives f2 =
      // 0x4000, f³ = 0x2000 and 0xC000 − 0x4000 = 0x8000; when edge1 == edge2 the tests above
      // return before this division.
      int f = divFixed(x-edge1,edge2-edge1);
      int f2 = mulFixed(f,f);
      return mulFixed(f2,f) * -2 + f2 * 3;
    }
  }

  public static int sqrtFixed(int v)
  {
    if(v<0)
      return 0x0;

    if(v<sqrtTableLength)
      return sqrtTable[v];
    else
    {
      int guess;
      int a;
      int b;

      int x;

      /* scale small and large values into the range the search handles */
      x = (v<sqrtTableLast) ? v<<2
                : (v>0x40<<16) ? v>>2 : v;

      // In this window around 0x10000 a single averaging step from 1.0 replaces the search: v =
      // 0x10000 gives (0x10000 + 0x10000) >> 1 = 0x10000.
      if(x>65200 && x<65800)
      {
        guess = (x+0x10000)>>1;
      }
      else
      {
        /* bisection between the lower bound a and the upper bound b */
        b = 0x800000;
        if((x>>3)+0x20000 <= 0x800000)
          b = (x>>3)+0x20000;
        a = sqrtTableLast;
        guess = b+a>>1;

        // Each pass halves the bracket: a guess whose square is at most x becomes the lower bound
        // a, otherwise it becomes the upper bound b, and the next guess is their midpoint;
        // guess+a>>1 parses as (guess + a) >> 1.
        for(int i=0; i<13; i++)
        {
          if(mulFixed(guess,guess)<=x)
          {
            a = guess;
            guess = b;
          }
          b = guess;
          guess = guess+a>>1;
        }
      }
      // Undoes the scaling: the root of 4v is twice the root of v, and the root of v/4 is half of
      // it.
      if(v < sqrtTableLast)
      {
        guess = guess>>1;
      } else {
        if(v > 0x40<<16)
          guess = guess<<1;
      }
      return guess;
    }
  }

  public static int toRadians(int d)
  {
    return mulFixed(d,1144);
  }

  public static int toDegrees(int rad)
  {
    return mulFixed(rad,3754936);
  }

  public static int cosFixed(int x)
  {
    int sign;

    /* position in quarter turns: two bits of quadrant, 16 bits of fraction */
    x = mulFixed(((x >= 0) ? 1 : -1) * x << 1, 20861) & 0x3ffff;
    // >> binds tighter than &, so this reads (x >> 16) & 3.
    int quadrant = x >> 16 & 3;
    int z = x & 0xffff;

    // Odd quadrants mirror the fraction to 1 − z and flip the sign, and quadrants 2 and 3 flip it
    // again, giving +, −, −, + for quadrants 0 to 3.
    if((quadrant & 1) != 0)
    {
      sign = -1;
      z = 0x10000-z;
    }
    else
      sign = 1;

    if((quadrant & 2) != 0)
      sign = -sign;

    int a;
    int b, c, d;

    a = mulFixed(z, 205887) >> 1;
    b = mulFixed(a,a);
    int b2 = b<<1;
    c = mulFixed(mulFixed(b,b2),5461);
    d = mulFixed(mulFixed(b,c),2185);

    /* series evaluated at four times its value, then divided by 4 */
    x = sign * (mulFixed(mulFixed(b,d),1170) + (0x40000-b2+c-d)) >> 2;

    return x;
  }

  public static final int sinFixed(int x)
  {
    // Uses sin(x) = cos(x − PI/2), with the 102944 that acosFixed pairs with PI/2.
    return cosFixed(x-102944);
  }

  public static int acosFixed(int x)
  {
    int r;

    // The range tests must precede the table lookups: at or below -0x10000 the index 0xffff + x is
    // negative yet still below the length, e.g. -0x10000 gives -1.
    if(x<=-0x10000)
      r = 205887;
    else
    if (0xffff+x<acosNearMinusOne.length)
      r = acosNearMinusOne[0xffff+x];
    else
    if (x>= 0x10000)
      r = 0x0;
    else
    if (0xffff-x<acosNearOne.length)
      r = acosNearOne[0xffff-x];
    else
    {
      long a = x;
      long b = a*a;
      // v is 1 − x² with 32 fractional bits plus a rounding half, so v >> 16 is 1 − x² in 16.16.
      // The recursion below goes only one level deep: x = 46662 gives about 32312 and a root near
      // 46017, which lands in the series branch.
      long v = 0x100000000L-b+0x8000L;

      /* near the ends of the range use acos(x) = PI/2 -+ acos(sqrt(1-x*x)) */
      if (x> 46661)
        r = 102944-acosFixed(sqrtFixed((int)(v>>16)));
      else if (x<-46661)
        r = acosFixed(sqrtFixed((int)(v>>16)))+102944;
      else
      {
        /* higher order Taylor expansion */
        int y = (int)((b+0x8000L)>>16);
        // y is x² rounded, and x3 and x5 are x³ and x⁵; one more multiply by y gives the x⁷ term,
        // and x = 0 returns 102944.
        int x3 = mulFixed(x,y);
        int x5 = mulFixed(x3,y);

        r = -x-mulFixed(10923,x3)-mulFixed(4915,x5)-mulFixed(2926,mulFixed(x5,y))+102944;
      }
    }

    return r;
  }

  public static final int atan2Fixed(int y, int x)
  {
    int r=0;

    if(y==0)
    {
      // A negative x on the axis returns 205887; y = 0 with x ≥ 0, including (0, 0), keeps 0.
      if(x<0)
        r = 205887;
    }
    else if(x==0)
    {
        if(y<0)
          r = -102944;
        else
          r = 102944;
    }
    else
    {
      int length = hypot(y,x);

      int ax = (x<0) ? -x : x;
      // acos of |x|/length gives 0..PI/2, and the branches below move it into the quadrant of (x,
      // y). length can round to 0 for tiny inputs, so the division is skipped then.
      r = acosFixed(length>0 ? divFixed(ax,length) : ax);

      if(y<0 && x<0)
        r = r-205887;
      else if(y<0 && 0<x)
        r = -r;
      else if(0<y && x<0)
        r = 205887-r;
    }

    return r;
  }

  public static final int angleFromPoint(int x, int y, int z)
  {
    // y is ignored: x goes in as atan2Fixed's y argument and z as its x argument.
    return atan2Fixed(x, z);
  }

  static
  {
    // Java runs static initializers in textual order, so sqrtTable is filled before this block
    // reads it.
    sqrtTableLength = sqrtTable.length;
    sqrtTableLast = sqrtTable[sqrtTableLength-1];
  }
}
