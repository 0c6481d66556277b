package nativeside;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of IronSourceMobile: Robolectric routes its native method here.
 */
@Implements(className = "IronSourceMobile")
public class ShadowIronSourceMobile
{
    @Implementation
    public void RVAdRewardedCallback(int id, int amount)
    {
        NativeSide.receive("RVAdRewardedCallback(" + id + ", " + amount + ")");
    }
}
