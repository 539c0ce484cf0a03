package o;

/** The other party of a transfer: its owner's name, the number it is known by and its picture. */
public final class TransferContact {
    public Owner owner;
    public String identifier;
    public Picture picture;

    public static final class Owner {
        public String name;
    }

    public static final class Picture {
        public String url;
    }
}
