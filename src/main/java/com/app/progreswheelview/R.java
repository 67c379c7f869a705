package com.app.progreswheelview;

/**
 * Wrapper class for accessing resources in the linked library.
 */
public final class R {
  private R() {}

  /** Wrapper class for accessing resources (attribute) in the linked library. */
  public static final class attr {
    private attr() {}

    public static final int barWidth = 2130968656;
    public static final int countText = 2130968814;
    public static final int countTextColor = 2130968815;
    public static final int countTextSize = 2130968816;
    public static final int defTextColor = 2130968839;
    public static final int defTextSize = 2130968840;
    public static final int definition = 2130968845;
    public static final int definitionText = 2130968846;
    public static final int lineBarWidth = 2130969111;
    public static final int lineDefTextSize = 2130969112;
    public static final int lineProgressColor = 2130969114;
    public static final int marginBtwText = 2130969149;
    public static final int percentage = 2130969242;
    public static final int progressColor = 2130969271;
    public static final int rimColor = 2130969307;
    public static final int underLineColor = 2130969530;
    public static final int underLineSize = 2130969531;
    public static final int value = 2130969536;
    public static final int valueDefTextSize = 2130969537;
    public static final int valuePercentage = 2130969538;
  }

  /** Wrapper class for accessing resources (id) in the linked library. */
  public static final class id {
    private id() {}

    public static final int wheelprogress = 2131362320;
  }

  /** Wrapper class for accessing resources (layout) in the linked library. */
  public static final class layout {
    private layout() {}

    public static final int sample_progress_wheel = 2131558544;
  }

  /** Wrapper class for accessing resources (string) in the linked library. */
  public static final class string {
    private string() {}

    public static final int app_name = 2131820573;
  }

  /** Wrapper class for accessing resources (stylable) in the linked library. */
  public static final class styleable {
    private styleable() {}

    public static final int[] ProgressLine =
        new int[] {
          2130968845,
          2130969111,
          2130969112,
          2130969114,
          2130969530,
          2130969531,
          2130969536,
          2130969537,
          2130969538
        };
    public static final int ProgressLine_definition = 0;
    public static final int ProgressLine_lineBarWidth = 1;
    public static final int ProgressLine_lineDefTextSize = 2;
    public static final int ProgressLine_lineProgressColor = 3;
    public static final int ProgressLine_underLineColor = 4;
    public static final int ProgressLine_underLineSize = 5;
    public static final int ProgressLine_value = 6;
    public static final int ProgressLine_valueDefTextSize = 7;
    public static final int ProgressLine_valuePercentage = 8;
    public static final int[] ProgressWheel =
        new int[] {
          2130968656,
          2130968814,
          2130968815,
          2130968816,
          2130968839,
          2130968840,
          2130968846,
          2130969149,
          2130969242,
          2130969271,
          2130969307
        };
    public static final int ProgressWheel_barWidth = 0;
    public static final int ProgressWheel_countText = 1;
    public static final int ProgressWheel_countTextColor = 2;
    public static final int ProgressWheel_countTextSize = 3;
    public static final int ProgressWheel_defTextColor = 4;
    public static final int ProgressWheel_defTextSize = 5;
    public static final int ProgressWheel_definitionText = 6;
    public static final int ProgressWheel_marginBtwText = 7;
    public static final int ProgressWheel_percentage = 8;
    public static final int ProgressWheel_progressColor = 9;
    public static final int ProgressWheel_rimColor = 10;
  }
}
