package com.adventnet.servicedesk.setup.action;

import com.adventnet.servicedesk.common.listview.SDDefaultTransformer;

/**
 * The plain site list transformer: renders every cell the default way.
 */
public class SiteEditTransformer extends SDDefaultTransformer
{
}
