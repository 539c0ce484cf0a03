package o;

final class HashMixer {
    // Murmur3-style bit mixing of a hash code
    static int mix(int i) {
        // The multiplications wrap on overflow, so the result can be any int, including a negative
        // one.
        return Integer.rotateLeft(i * (-862048943), 15) * 461845907;
    }
}
