/*
 * Defers DTBAdRequest.c on the given request; kind is stored, but every value the caller passes
 * runs that same call through the default branch.
 */
package com.amazon.device.ads;

public final class ImagesFragmentHolder implements Runnable
{   public final int kind;
    public final DTBAdRequest request;

    public ImagesFragmentHolder(final DTBAdRequest request, final int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                DTBAdRequest.c(this.request);
                return;
        }
    }
}
