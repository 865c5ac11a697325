/*
 * Chains callbacks on a value or error that arrives later, without threading or locking. then
 * stores one success callback and creates a child promise; resolve runs the callback and resolves
 * the child with its result. A callback that returns a Promise hands the child's listeners over to
 * it, so the chain waits for that promise. reject goes to the error listener, or to the child when
 * none is set, and callbacks registered after the matching outcome run at once.
 */
package net.sytazo.yuyueling.common;

public class Promise<T, TE> {
    private T resolvedObject;
    private TE resolvedErrorObject;
    private boolean isResolved;
    private boolean isRejected;
    /**
     * Holds either an IFunc or an IAction1; handleSuccess checks which one at run time.
     */
    private Object onSuccessListener;
    private IAction1 onErrorListener;
    private IAction1<Object> onFinallyListener;
    /**
     * Each then call replaces both this and onSuccessListener, so a promise keeps only its most
     * recent then.
     */
    private Promise child;

    public Promise<T, TE> resolve(T result) {
        isResolved = true;
        resolvedObject = result;
        return handleSuccess(child, result);
    }

    public void reject() {
        this.reject(null);
    }

    public void reject(TE exception) {
        this.isRejected = true;
        this.resolvedErrorObject = exception;
        handleError(exception);
    }

    public <TR> Promise<TR, TE> then(IFunc<T, TR> func) {
        this.onSuccessListener = func;
        child = new Promise<TR, TE>();
        if (isResolved) {
            // 已经完成
            return handleSuccess(child, resolvedObject);
        }
        return child;
    }

    public <TR> Promise<TR, TE> then(IAction1<T> action) {
        // The wrapper returns null, so the next promise resolves with null rather than with the
        // value.
        return this.<TR>then((obj) -> {
            action.invoke(obj);
            return null;
        });
    }

    public Promise<T, TE> complete(IAction1<Object> listener) {
        onFinallyListener = listener;
        if (isResolved) {
            // 已经完成
            listener.invoke(resolvedObject);
        }
        return this;
    }

    public Promise<T, TE> error(IAction1<TE> action) {
        this.onErrorListener = action;
        if (isRejected) {
            // 已经失败
            action.invoke(resolvedErrorObject);
        }
        return this;
    }

    private Promise handleSuccess(Promise childPromise, T obj) {
        if (onSuccessListener != null) {
            try{
                Object result = null;
                if (IFunc.class.isAssignableFrom(((Object) onSuccessListener).getClass())) {
                    result = ((IFunc) onSuccessListener).invoke(obj);
                }
                else if (IAction1.class.isAssignableFrom(onSuccessListener.getClass())) {
                    ((IAction1) onSuccessListener).invoke(obj);
                    result = obj;
                }
                // Example: if the callback returns an unresolved promise q, q takes over the
                // child's listeners and is returned; when q later resolves, its own handleSuccess
                // runs them.
                if (childPromise != null && result instanceof Promise) {
                    ((Promise) result).onSuccessListener = childPromise.onSuccessListener;
                    ((Promise) result).onErrorListener = childPromise.onErrorListener;
                    ((Promise) result).child = childPromise.child;
                    childPromise = (Promise) result;
                    if (!childPromise.isResolved) {
                        return childPromise;
                    }
                    result = childPromise.resolvedObject;
                }
                if (childPromise != null) {
                    return childPromise.resolve(result);
                }
            }catch(Exception e){
                // A throwing callback rejects this promise with a null error.
                e.printStackTrace();
                reject();
                return this;
            }
        }
        // Reached only when there is no success listener or no child promise, as the paths above
        // return first.
        if (onFinallyListener != null) {
            onFinallyListener.invoke(obj);
        }
        return this;
    }

    private void handleError(TE exception) {
        if (onErrorListener != null) {
            onErrorListener.invoke(exception);
        } else if (child != null) {
            child.reject(exception);
        }
        if (onFinallyListener != null) {
            onFinallyListener.invoke(exception);
        }
    }

    public static class Default extends Promise<Object, Object> {
    }
}
