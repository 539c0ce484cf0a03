/*
 * Holds one publicly writable BufferContent reference, set by the constructor.
 */
package o;

public class BufferHolder {
    public BufferContent buffer;
    public BufferHolder(BufferContent buffer){
        this.buffer = buffer;
    }
}
