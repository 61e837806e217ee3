/*
 * Factory the banner calls once per page to get a holder.
 */
package com.selvenor.views.banner.holder;

/**
 * Makes a new {@link Holder} for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
