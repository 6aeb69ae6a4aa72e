package com.tencent.android.tpush.service.c;

import android.content.Context;

/**
 * When run, dispatches on reportType: 1 calls one static helper of the manager's class with a null
 * argument, 2 calls another with -1, and any other value only logs an error.
 */
class ReportTask implements Runnable {
  final a manager;
  Context context;
  int reportType;
  
  public ReportTask(a manager, Context context, int reportType)
  {
    this.manager = manager;
    this.context = context;
    this.reportType = reportType;
  }
  
  @Override
  public void run()
  {
    switch (this.reportType)
    {
    case 1:
      a.access$3300(this.manager, this.context, null);
      break;
    case 2:
      a.access$3400(this.manager, this.context, -1L);
      break;
    default: 
      com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
      break;
    }
  }
}
