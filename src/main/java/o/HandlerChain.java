package o;

import com.google.common.base.Preconditions;

/**
 * Composition of {@link Handler Handlers} that attempts to process input
 * using a defined list of {@link Handler Handlers}.
 * NOTE: Order matters! Handlers are attempted in this given order
 */
public final class HandlerChain implements Handler<Resource> {
  private final Link<Resource>[] handlers;

  public HandlerChain(Link<Resource>... handlers) {
    this.handlers = Preconditions.checkNotNull(handlers);
    // Rejects an empty handler array with an IndexOutOfBoundsException, so the chain always has at
    // least one handler to try.
    Preconditions.checkElementIndex(0, this.handlers.length);
  }

  @Override
  public final void handle(Emitter<Resource> emitter, final Request request) {

    final Token token = request.getConfig().token;
    if (token == null) {
      // Without a token no handler is consulted; the request ends at once with a null final result
      // (flag bit 1).
      emitter.emit(null, 1);
    } else {
      if (!tryHandle(0, emitter, request)) {
        emitter.emit(null, 1);
      }
    }
  }

  /**
   * Returns false when no handler at or after position accepts the token, leaving the caller to
   * end or fail the request.
   */
  final boolean tryHandle(int position, Emitter<Resource> emitter, Request request) {

    final int index = findHandler(position, request.getConfig().token);
    if (index == -1) {
      return false;
    } else {
      // The emitter remembers this index so a fallback resumes with the next handler, not from the
      // start.
      handlers[index].handle(new ChainEmitter(emitter, request, index), request);
      return true;
    }

  }

  private int findHandler(int position, final Token token) {
    for (int i = position; i < handlers.length; i++) {
      if (handlers[i].canHandle(token)) return i;
    }
    return -1;
  }

  final class ChainEmitter extends SafeEmitter<Resource> {
    private final int index;
    private final Request request;
    private final Token token;

    public ChainEmitter(Emitter<Resource> downstream, Request request, int index) {
      super(downstream);
      this.request = request;
      this.index = index;
      this.token = request.getConfig().token;
    }

    @Override
    protected final void onNext(Resource resource, int flags) {
      // Intermediate results pass through; a final result has to match the token
      if (resource == null ||
          ((flags & 1) == 1) && (!Tokens.matches(resource, token))) {
        // The final result is unusable: release it and try the next handler
        if ((flags & 1) == 1) {
          if (resource != null) resource.close();
          // Each rejected final result moves one handler further; a null final result follows once
          // none is left.
          if (!tryHandle(index + 1, downstream, request)) downstream.emit(null, 1);
        }
        return;
      }
      downstream.emit(resource, flags);
    }

    @Override
    protected final void onError(Throwable t) {
      // Fall back to the next handler before reporting the failure
      if (!tryHandle(index + 1, downstream, request)) {
        // The error is reported only when no later handler accepts the token.
        downstream.fail(t);
      }
    }
  }
}
