package com.github.catvod.crawler;

/** Base of the site crawlers; a crawler that holds resources releases them in destroy. */
public class Spider {
    /**
     * Empty here, so a crawler that holds nothing need not override it.
     */
    public void destroy() {
    }
}
