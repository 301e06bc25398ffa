// Stand-in for play-services-basement's dynamite loader thread ("GmsDynamite"), an obfuscated class with no API.
package bc;

public class k_2 extends Thread {
    public k_2(ThreadGroup group, String name) {
        super(group, name);
    }
}
