package bc;

/** Stands for play-services-basement's dynamite loader thread ("GmsDynamite"), an obfuscated class with no API. */
public class k_2 extends Thread {
    public k_2(ThreadGroup group, String name) {
        super(group, name);
    }
}
