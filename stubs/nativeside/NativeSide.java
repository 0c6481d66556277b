package nativeside;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native library: what it receives from the Java bridges through their
 * native methods, in order, each call printed as it arrives.
 */
public final class NativeSide
{
    public static final List<String> received = new ArrayList<>();

    private NativeSide()
    {
    }

    static void receive(String call)
    {
        System.out.println("native <- " + call);
        received.add(call);
    }
}
