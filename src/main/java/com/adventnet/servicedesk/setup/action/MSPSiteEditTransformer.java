/*
 * Extends site list rendering for MSP views. After the parent renders a cell, the msp flag,
 * fromAccTab and ciId are taken from the request, or else from the view state, and saved back to
 * the state. When the flag contains "true", the site name and Edit cells are rewritten as links.
 * Those links call siteEdit when fromAccTab is "true" and point to MSPSiteDef.do otherwise. Column
 * visibility forces the Edit column on for MSP admins.
 */
package com.adventnet.servicedesk.setup.action;

import com.adventnet.client.components.web.TransformerContext;
import com.adventnet.servicedesk.utils.SDResourceBundle;
import com.adventnet.servicedesk.utils.ServiceDeskUtil;

import java.util.HashMap;

public class  MSPSiteEditTransformer extends SiteEditTransformer
{
	
	public void renderCell(TransformerContext tableContext) throws Exception
	{
		super.renderCell(tableContext);
		
		// The request parameter is named "msp" but is kept in the view state under "param".
		String param = tableContext.getViewContext().getRequest().getParameter("msp");
		if(param == null) {
			 param = (String)tableContext.getViewContext().getStateParameter("param");
		}
		if(param != null) {
			tableContext.getViewContext().setStateParameter("param", param);
		}
		
		// Uses contains, so any value holding the substring "true" enables the MSP links.
		if(param != null && param.contains("true")) {
			String fromAccTab = tableContext.getViewContext().getRequest().getParameter("fromAccTab");
			if(fromAccTab == null) {
				fromAccTab = (String)tableContext.getViewContext().getStateParameter("fromAccTab");
			}
			if(fromAccTab != null) {
				tableContext.getViewContext().setStateParameter("fromAccTab", fromAccTab);
			}
			String ciId  = tableContext.getViewContext().getRequest().getParameter("ciId");
			if(ciId == null) {
				ciId = (String)tableContext.getViewContext().getStateParameter("ciId");
			}
			if(ciId != null) {
				// ciId is only kept in the view state, and this method does not read it
				// afterwards.
				tableContext.getViewContext().setStateParameter("ciId", ciId);
			}
			
			
	        String propName = tableContext.getPropertyName();
	        if(propName == null)
	        {
	            propName = (String)tableContext.getColumnConfiguration().getFirstValue("ACColumnConfiguration", "COLUMNALIAS");
	        }
	        HashMap columnProperties = tableContext.getRenderedAttributes();
	        Object id = tableContext.getAssociatedPropertyValue("SITEID");
	        
	        SDResourceBundle bnd = new SDResourceBundle(tableContext.getRequest());
	        if ("NAME".equals(propName)) {
	        	String isDeletedClass = "";
	    		// ISDELETED must be present, because a null Boolean throws on unboxing. Deleted
	    		// sites are shown muted.
	    		if ((Boolean)tableContext.getAssociatedPropertyValue("ISDELETED")) {
	    			isDeletedClass = "class='text-muted'";
	    		}
	            // Reads the name the parent rendered. A null or blank name leaves the cell
	            // unchanged.
	            String siteName = (String) tableContext.getRenderedAttributes().get("VALUE");
	            if(siteName !=null && !siteName.trim().equals("")){
	            	if(fromAccTab != null && fromAccTab.equals("true")) {
	            		 columnProperties.put("VALUE", "<a "+isDeletedClass+" href='javascript:void(0)' onclick='javascript:siteEdit("+ id + ")' >" + siteName + " </a>");
	            	}
	            	else {
			            columnProperties.put("VALUE", "<a "+isDeletedClass+" href='/MSPSiteDef.do?mode=edit&id=" + id + "' >"+siteName+" </a>");
			            }
	            }
	        }
	        else if ("Edit".equals(propName)) {
	        	String titleString = bnd.getString("sdp.change.list.edit");
	        	if(fromAccTab != null && fromAccTab.equals("true")) {
	        		columnProperties.put("VALUE", "<a href='javascript:void(0)' onclick='javascript:siteEdit("+ id + ")' rel='uitip noopener' title='"  + titleString + "'>");
	        	}
	        	else {
	        		columnProperties.put("VALUE", "<a href='/MSPSiteDef.do?mode=edit&id=" + id + "' rel='uitip noopener' title='"  + titleString + "'>");
	        		}
	        }
		}
		else {
			// In non-MSP views, the parent's rendering stays as it is.
			return;
		}
		
	}
	@Override
	protected boolean checkIfColumnRendererable(TransformerContext tableContext) throws Exception{
		
        // Unlike the other transformers, this one reads the alias by column name rather than by
        // index.
        String propName = (String)tableContext.getColumnConfigRow().get("COLUMNALIAS");
	  
	        // Forces the Edit column on under an MSP license for SDAdmin or SDAccountAdmin users.
	        // Every other case defers to the parent.
	        if (ServiceDeskUtil.getInstance().isMSPLicense() && 
	        		(ServiceDeskUtil.getInstance().isUserContainsRole("SDAdmin") || 
	        		ServiceDeskUtil.getInstance().isUserContainsRole("SDAccountAdmin"))) {

                  if("Edit".equals(propName)){
                          return true;
                  }
                }
			return super.checkIfColumnRendererable(tableContext);
		}
	
}
