package com.tt.whorlviewlibrary;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int whorlview_circle_colors = 0x7f040385;
    public static final int whorlview_circle_speed = 0x7f040386;
    public static final int whorlview_parallax = 0x7f040387;
    public static final int whorlview_strokeWidth = 0x7f040388;
    public static final int whorlview_sweepAngle = 0x7f040389;

    private attr() {
    }
  }

  public static final class color {
    public static final int whorlview_material_blue = 0x7f0600e5;
    public static final int whorlview_material_green = 0x7f0600e6;
    public static final int whorlview_material_red = 0x7f0600e7;

    private color() {
    }
  }

  public static final class id {
    public static final int fast = 0x7f0a00e5;
    public static final int medium = 0x7f0a0134;
    public static final int slow = 0x7f0a019f;

    private id() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f100049;

    private string() {
    }
  }

  public static final class styleable {
    public static final int[] whorlview_style = {
      0x7f040385, 0x7f040386, 0x7f040387, 0x7f040388,
      0x7f040389
    };
    public static final int whorlview_style_whorlview_circle_colors = 0;
    public static final int whorlview_style_whorlview_circle_speed = 1;
    public static final int whorlview_style_whorlview_parallax = 2;
    public static final int whorlview_style_whorlview_strokeWidth = 3;
    public static final int whorlview_style_whorlview_sweepAngle = 4;

    private styleable() {
    }
  }
}
