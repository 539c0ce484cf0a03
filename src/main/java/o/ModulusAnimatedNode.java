/*
 * Animated node whose value is another node's value plus offset, wrapped into the range set by the
 * configured modulus. The input node is looked up by id in the shared AnimatedNodesManager on
 * every update.
 */
package o;

import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.ReadableMap;

/**
 * Animated node that maps its input's value to the specified range.
 */
public final class ModulusAnimatedNode extends ValueAnimatedNode {

  private final int inputNodeId;
  private final double modulus;
  private final AnimatedNodesManager nodesManager;

  public ModulusAnimatedNode(ReadableMap config, AnimatedNodesManager nodesManager) {
    this.nodesManager = nodesManager;
    inputNodeId = config.getInt("input");
    modulus = config.getDouble("modulus");
  }

  @Override
  public void update() {
    AnimatedNode inputNode = nodesManager.nodes.get(inputNodeId);
    if (inputNode == null || !(inputNode instanceof ValueAnimatedNode)) {
      throw new JSApplicationCausedNativeException(
              "Illegal node ID set as an input for Animated.modulus node");
    }

    ValueAnimatedNode inputValueNode = (ValueAnimatedNode) inputNode;
    // If the input has not produced a number yet, it is asked to compute one before being read.
    if (Double.isNaN(inputValueNode.value
            + inputValueNode.offset)) {
      inputValueNode.update();
    }

    double x = inputValueNode.value +
            inputValueNode.offset;
    // Adding modulus before the second % maps negative results into range: with x = -1 and modulus
    // 3, -1 % 3 is -1, plus 3 gives 2, and 2 % 3 is 2.
    value = ((x % modulus) + modulus) % modulus;
  }
}
