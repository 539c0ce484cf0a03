/*
 * Keeps a view group's children in two numberings: absolute indices as the host sees them, and
 * visible indices that skip children marked hidden. The Bitset holds one bit per absolute index,
 * set when that child is hidden, and hiddenViews holds the hidden views themselves. The add,
 * remove and detach methods change the bits in step with the host call, and getAbsoluteIndex and
 * getViewIndex convert between the numberings by counting set bits with countBefore. The bits stay
 * aligned with the host's children only if changes to those children go through these methods.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ChildHelper {
    public final Host host;
    /**
     * Bit n is set when the host child at absolute index n is hidden.
     */
    public final Bitset hiddenBits = new Bitset();
    /**
     * The hidden views themselves; removeView checks this list before asking the host to remove a
     * hidden view.
     */
    public final List<View> hiddenViews = new ArrayList<>();

    public interface Host {
        void addView(View view, int i);

        void addView(View view, int i, ViewGroup.LayoutParams layoutParams);

        int indexOfChild(View view);

        View getChildAt(int i);

        androidx.recyclerview.widget.RecyclerView.ViewHolder getChildViewHolder(View view);

        void removeAllViews();

        int getChildCount();

        void detachViewFromParent(int i);

        void hideView(View view);

        void removeView(View view);

        void removeViewAt(int i);
    }

    @Override
    public final String toString() {
        return this.hiddenBits.toString() + ", hidden list:" + this.hiddenViews.size();
    }

    public ChildHelper(Host host) {
        this.host = host;
    }

    /**
     * i is a visible index, so it is converted to an absolute one before inserting; z marks the
     * new child as hidden.
     */
    public final void addView(View view, int i, boolean z) {
        int childCount;
        // A negative index appends after every current child, hidden ones included.
        if (i < 0) {
            childCount = this.host.getChildCount();
        } else {
            childCount = getAbsoluteIndex(i);
        }
        // insertBit moves the bits at and above childCount up by one, matching how the host's
        // later children move when a view is inserted.
        this.hiddenBits.insertBit(childCount, z);
        if (z) {
            this.hiddenViews.add(view);
            this.host.hideView(view);
        }
        this.host.addView(view, childCount);
    }

    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams, boolean z) {
        int childCount;
        if (i < 0) {
            childCount = this.host.getChildCount();
        } else {
            childCount = getAbsoluteIndex(i);
        }
        this.hiddenBits.insertBit(childCount, z);
        if (z) {
            this.hiddenViews.add(view);
            this.host.hideView(view);
        }
        this.host.addView(view, childCount, layoutParams);
    }

    /**
     * Example with five children, 0 and 2 hidden, i = 1: at i3 = 1, one bit lies below, so offset
     * = 1 - 0 = 1; at i3 = 2, offset = 1 - (2 - 1) = 0; bit 2 is set, so i3 moves to 3, which is
     * returned as the second visible child.
     */
    public final int getAbsoluteIndex(int i) {
        if (i < 0) {
            return -1;
        }
        int childCount = this.host.getChildCount();
        int i3 = i;
        // jump ahead by the number of visible positions still missing until the index is reached
        while (i3 < childCount) {
            int offset = i - (i3 - this.hiddenBits.countBefore(i3));
            // Exactly i visible children lie before i3, but i3 may itself be hidden, so step past
            // hidden children to the next visible one.
            if (offset == 0) {
                while (this.hiddenBits.get(i3)) {
                    i3++;
                }
                return i3;
            }
            i3 += offset;
        }
        // Reached when i is at least the number of visible children.
        return -1;
    }

    public final void removeView(int i) {
        int absoluteIndex = getAbsoluteIndex(i);
        View childAt = this.host.getChildAt(absoluteIndex);
        if (childAt == null) {
            return;
        }
        // removeBit moves later bits down by one and reports whether the removed child was hidden;
        // the && checks hiddenViews only for hidden children.
        if (this.hiddenBits.removeBit(absoluteIndex) && this.hiddenViews.remove(childAt)) {
            this.host.removeView(childAt);
        }
        this.host.removeViewAt(absoluteIndex);
    }

    public final void detachView(int i) {
        int absoluteIndex = getAbsoluteIndex(i);
        // The bit is dropped so the indices after it still line up once the host has detached the
        // child.
        this.hiddenBits.removeBit(absoluteIndex);
        this.host.detachViewFromParent(absoluteIndex);
    }

    public final int getViewIndex(View view) {
        int indexOfChild = this.host.indexOfChild(view);
        if (indexOfChild == -1 || this.hiddenBits.get(indexOfChild)) {
            return -1;
        }
        // Example: children 0 and 2 hidden, view at absolute 3, so 3 - 2 = visible index 1.
        return indexOfChild - this.hiddenBits.countBefore(indexOfChild);
    }

    /**
     * A chain of 64-bit words in which word k holds bits 64k to 64k+63; the chain grows as higher
     * indices are written or read.
     */
    public static final class Bitset {
        public long bits = 0;
        public Bitset next;

        Bitset() {
        }

        public final void set(int i) {
            Bitset bitset = this;
            while (true) {
                Bitset bitset2 = bitset;
                if (i >= 64) {
                    if (bitset2.next == null) {
                        bitset2.next = new Bitset();
                    }
                    bitset = bitset2.next;
                    i -= 64;
                } else {
                    bitset2.bits |= 1L << i;
                    return;
                }
            }
        }

        /**
         * A missing word already reads as all clear, so nothing is created.
         */
        public final void clear(int i) {
            Bitset bitset = this;
            while (true) {
                Bitset bitset2 = bitset;
                if (i >= 64) {
                    if (bitset2.next == null) {
                        return;
                    }
                    bitset = bitset2.next;
                    i -= 64;
                } else {
                    bitset2.bits &= ~(1L << i);
                    return;
                }
            }
        }

        /**
         * Reading past the end of the chain adds empty words.
         */
        public final boolean get(int i) {
            Bitset bitset = this;
            while (true) {
                Bitset bitset2 = bitset;
                if (i >= 64) {
                    if (bitset2.next == null) {
                        bitset2.next = new Bitset();
                    }
                    bitset = bitset2.next;
                    i -= 64;
                } else {
                    long j = bitset2.bits & (1L << i);
                    return j != 0;
                }
            }
        }

        /**
         * Bits below i stay in place, bits at i and above move up one, and bit i takes z. Example:
         * 0b101 with insertBit(1, false) gives 0b1001.
         */
        final void insertBit(int i, boolean z) {
            Bitset bitset = this;
            while (true) {
                Bitset bitset2 = bitset;
                if (i >= 64) {
                    if (bitset2.next == null) {
                        bitset2.next = new Bitset();
                    }
                    bitset = bitset2.next;
                    i -= 64;
                } else {
                    // The top bit is saved before the shift drops it, then carried into bit 0 of
                    // the next word.
                    boolean z2 = (bitset2.bits & Long.MIN_VALUE) != 0;
                    long j = (1L << i) - 1;
                    long j2 = bitset2.bits;
                    bitset2.bits = ((j2 & (~j)) << 1) | (j2 & j);
                    if (z) {
                        bitset2.set(i);
                    } else {
                        bitset2.clear(i);
                    }
                    // The shift continues through every following word, even when the carry is
                    // false, because each of their bits moves up one.
                    if (z2 || bitset2.next != null) {
                        if (bitset2.next == null) {
                            bitset2.next = new Bitset();
                        }
                        bitset = bitset2.next;
                        i = 0;
                        z = z2;
                    } else {
                        return;
                    }
                }
            }
        }

        /**
         * Clears bit i, moves the bits above it down one, and returns whether it was set. Example:
         * 0b1011 with removeBit(1) gives 0b101 and returns true.
         */
        public final boolean removeBit(int i) {
            Bitset bitset = this;
            while (true) {
                Bitset bitset2 = bitset;
                if (i >= 64) {
                    if (bitset2.next == null) {
                        bitset2.next = new Bitset();
                    }
                    bitset = bitset2.next;
                    i -= 64;
                } else {
                    long j = 1L << i;
                    boolean z = (bitset2.bits & j) != 0;
                    long j2 = bitset2.bits & (~j);
                    bitset2.bits = j2;
                    long j3 = j - 1;
                    // Bit i is already cleared, so nothing wraps into bit 63 and the rotation acts
                    // as a plain right shift.
                    bitset2.bits = (j2 & j3) | Long.rotateRight(j2 & (~j3), 1);
                    Bitset bitset3 = bitset2.next;
                    if (bitset3 != null) {
                        // Bit 0 of the next word slides into bit 63 here, and then the next word
                        // is shifted down in the same way.
                        if (bitset3.get(0)) {
                            bitset2.set(63);
                        }
                        bitset2.next.removeBit(0);
                    }
                    return z;
                }
            }
        }

        /**
         * Counts set bits strictly below i across the chain. Example: 0b1011 with countBefore(2)
         * gives 2.
         */
        final int countBefore(int i) {
            if (this.next == null) {
                if (i >= 64) {
                    return Long.bitCount(this.bits);
                }
                return Long.bitCount(this.bits & ((1L << i) - 1));
            } else if (i < 64) {
                return Long.bitCount(this.bits & ((1L << i) - 1));
            } else {
                return this.next.countBefore(i - 64) + Long.bitCount(this.bits);
            }
        }

        /**
         * Words are printed highest first and joined by "xx"; leading zeros in each word are
         * dropped.
         */
        @Override
        public final String toString() {
            if (this.next == null) {
                return Long.toBinaryString(this.bits);
            }
            return this.next.toString() + "xx" + Long.toBinaryString(this.bits);
        }
    }
}
