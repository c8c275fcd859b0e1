package bravovel.MuslimBabyNames;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
