/*
 * A Runnable that branches on the report type fixed at construction. Type 1 calls a.access$4200
 * with the stored manager, the context and null. Type 2 calls a.access$4300 with them and -1L. Any
 * other value passes the tag "SrvMessageManager" and an "unknown report type" text to h in a.a.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class g
  implements Runnable
{
  final a manager;
  Context context;
  int reportType;
  
  public g(a manager, Context context, int reportType)
  {
    this.manager = manager;
    this.context = context;
    this.reportType = reportType;
  }
  
  @Override
  public void run()
  {
    // reportType and context are not final, so code in the same package can change them before run
    // executes, and the branch follows whatever the value is at that moment.
    switch (this.reportType)
    {
    case 1: 
      a.access$4200(this.manager, this.context, null);
      break;
    case 2: 
      a.access$4300(this.manager, this.context, -1L);
      break;
    default: 
      com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
      break;
    }
  }
}
