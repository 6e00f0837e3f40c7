/*
 * Relays day/night change notifications: on event 1 it applies the reported style mode to the
 * shared map controller, then calls BNavigator.access$800 with true for mode 2 or false for mode
 * 3.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

class BNavigator$4
  implements BNDayNightChangedObserver
{
  final BNavigator navigator;
  
  BNavigator$4(BNavigator paramBNavigator)
  {
    this.navigator = paramBNavigator;
  }
  
  @Override
  public void update(BNSubject paramBNSubject, int paramInt1, int paramInt2, Object paramObject)
  {
    // Event 1 carries the new map style mode in paramInt2
    if (paramInt1 == 1)
    {
      BNMapController.getInstance().setStyleMode(paramInt2);
      // Any other mode changes only the map style and leaves the navigator untouched.
      if (2 == paramInt2) {
        BNavigator.access$800(this.navigator, true);
      } else if (3 == paramInt2) {
        BNavigator.access$800(this.navigator, false);
      }
    }
  }
}
