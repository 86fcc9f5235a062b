package com.tonyodev.fetchmigrator;

public final class R {
  private R() {}
  
  public static final class drawable {
    public static final int fetch_notification_cancel;
    public static final int fetch_notification_pause;
    public static final int fetch_notification_resume;
    public static final int fetch_notification_retry = 0x7f080099;
    static {
      fetch_notification_cancel = 0x7f080096;
      fetch_notification_pause = 0x7f080097;
      fetch_notification_resume = 0x7f080098;
    }
    private drawable() {}
    
  }
  
  public static final class string {
    public static final int app_name = 0x7f130021;
    public static final int fetch_notification_default_channel_id;
    public static final int fetch_notification_default_channel_name;
    public static final int fetch_notification_download_cancel;
    public static final int fetch_notification_download_complete;
    public static final int fetch_notification_download_downloading;
    public static final int fetch_notification_download_eta_hrs;
    public static final int fetch_notification_download_eta_min;
    public static final int fetch_notification_download_eta_sec;
    public static final int fetch_notification_download_failed;
    public static final int fetch_notification_download_pause;
    public static final int fetch_notification_download_paused;
    public static final int fetch_notification_download_resume;
    public static final int fetch_notification_download_retry = 0x7f1300a9;
    public static final int fetch_notification_download_starting;
    static {
      fetch_notification_default_channel_id = 0x7f13009d;
      fetch_notification_default_channel_name = 0x7f13009e;
      fetch_notification_download_cancel = 0x7f13009f;
      fetch_notification_download_complete = 0x7f1300a0;
      fetch_notification_download_downloading = 0x7f1300a1;
      fetch_notification_download_eta_hrs = 0x7f1300a2;
      fetch_notification_download_eta_min = 0x7f1300a3;
      fetch_notification_download_eta_sec = 0x7f1300a4;
      fetch_notification_download_failed = 0x7f1300a5;
      fetch_notification_download_pause = 0x7f1300a6;
      fetch_notification_download_paused = 0x7f1300a7;
      fetch_notification_download_resume = 0x7f1300a8;
      fetch_notification_download_starting = 0x7f1300aa;
    }
    private string() {}
    
  }
}
