package helpers;

import android.content.Context;

public class Natural_Leonard_ConnectionDetector {

    private Context _context;

    public Natural_Leonard_ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * True when a network is connected or connecting, as Natural_Leonard_CommonUtilities.isOnline
     * decides it.
     */
    public boolean isConnectingToInternet() {
        return Natural_Leonard_CommonUtilities.isOnline(_context);
    }
}
