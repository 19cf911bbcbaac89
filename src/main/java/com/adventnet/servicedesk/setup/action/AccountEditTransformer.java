/*
 * Renders the cells of the account list. The account name links either to the account page or to
 * the CI details page, depending on the license and the current tab. The login URI is shown in
 * full, and users with the ModifyAccounts role get an edit link that is dimmed for inactive
 * accounts. tabName is carried in the view state so later renderings of the view can use it.
 * Column visibility hides some columns under an SCP license, and hides the account manager column
 * when the sales rep feature is off.
 */
package com.adventnet.servicedesk.setup.action;

import com.adventnet.client.components.web.TransformerContext;
import com.adventnet.mspdesk.util.AccountUtil;
import com.adventnet.servicedesk.common.listview.SDDefaultTransformer;
import com.adventnet.servicedesk.utils.ResourcesUtil;
import com.adventnet.servicedesk.utils.ServiceDeskUtil;
import com.manageengine.servicedesk.common.util.CommonUtil;
import com.manageengine.servicedesk.security.XSSEncoder;
import com.manageengine.servicedesk.utils.FeatureConfigurator;

import java.util.HashMap;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class AccountEditTransformer extends SDDefaultTransformer
{
	private static Logger logger = Logger.getLogger(AccountEditTransformer.class.getName());

	@Override
	public void renderCell(TransformerContext tableContext) throws Exception
	{
		// When the context gives no property name, the column alias is used instead.
		String propName = tableContext.getPropertyName();
		if (propName == null)
		{
			propName = (String) tableContext.getColumnConfiguration().getFirstValue("ACColumnConfiguration", "COLUMNALIAS");
		}

		super.renderCell(tableContext);
		boolean canEdit = ServiceDeskUtil.getInstance().isUserContainsRole("ModifyAccounts");

		HashMap columnProperties = tableContext.getRenderedAttributes();
		HttpServletRequest request = tableContext.getViewContext().getRequest();
		// The request attribute takes precedence over the saved view state. Whichever value is
		// found is written back so it survives later renderings of the same view.
		String tabName = (String) request.getAttribute("tabName");
		if(tabName == null) {
			tabName = (String)tableContext.getViewContext().getStateParameter("tabName");
		}
		if (tabName != null){
			tableContext.getViewContext().setStateParameter("tabName", tabName);
		}
		// ORG_ID must be present and numeric, otherwise toString or Long.valueOf throws.
		Object id = tableContext.getAssociatedPropertyValue("ORG_ID");
		Long accID = Long.valueOf(id.toString());
		Object ciId = tableContext.getAssociatedPropertyValue("CI_CIID");
		boolean isInactiveAccount=false;
		// The inactive check runs for every cell, although only the Edit branch uses its result.
		if(AccountUtil.getInstance().isInactiveAccount(accID)) {
			isInactiveAccount=true;
		}
		
		if ("ORG_NAME".equals(propName))
		{
			// The account page link is used under an SCP license, or when tabName equals the
			// localized account tab label. That comparison depends on the request's resource
			// bundle.
			if (ServiceDeskUtil.getInstance().isSCPLicense() || (tabName != null && tabName.equals(ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.msp.account"))))
			{
				columnProperties.put("LINK", "AccountDef.do?accountID=" + accID + "&fromAccTab=true&");
			}
			else
			{
				columnProperties.put("LINK", "ViewCIDetails.do?accountID=" + accID + "&");
			}
			// Falls back to the inactive-account name when no name is found across portals. Either
			// result is HTML-encoded before display.
			String accName = AccountUtil.getInstance().getAccNameAcrossPortal(accID);
			if(accName==null) {
				accName=AccountUtil.getInstance().getInactiveAccountName(accID);
			}
			columnProperties.put("VALUE", XSSEncoder.getInstance().encodeHTML(accName));
			// Records each rendered row's CI id in the session list ciId_LIST. CI_CIID must be
			// present for this row.
			CommonUtil.getInstance().addEntityIDsToSession(request, "ciId_LIST", new Long(ciId.toString()));
		}
		else if ("LOGIN_URI".equals(propName))
		{
			String loginUrl = (String) tableContext.getAssociatedPropertyValue("LOGIN_URI");
			columnProperties.put("VALUE", ServiceDeskUtil.getInstance().getScheme() + "://" + ServiceDeskUtil.getInstance().getSDWebUrl() + "/" + (loginUrl == null ? "" : loginUrl));
		}
		else if ("Edit".equals(propName) && canEdit)
		{
			String inactiveStyle ="";
			if(isInactiveAccount) {
				// pointer-events none blocks clicks on the link, and the low opacity dims it.
				inactiveStyle="style='pointer-events: none;opacity: 0.2;'";
			}
			// This is the negation of the ORG_NAME link condition. Outside the account tab without
			// an SCP license, the link uses mode=edit with id. Otherwise it uses accountID with
			// mode=accEdit. Only an opening anchor tag is written as VALUE.
			if (!ServiceDeskUtil.getInstance().isSCPLicense() && (tabName == null || !tabName.equals(ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.msp.account"))))
			{
				columnProperties.put("VALUE", "<a "+inactiveStyle+" href='/AccountDef.do?mode=edit&id=" + id + "' rel='uitip noopener' title='" + ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.change.list.edit") + "'>");
			}
			else
			{
				columnProperties.put("VALUE", "<a "+inactiveStyle+" href='/AccountDef.do?accountID=" + accID + "&fromAccTab=true&mode=accEdit&' rel='uitip noopener' title='" + ResourcesUtil.getInstance().getResourceBundle(request).getString("sdp.change.list.edit") + "'>");
			}
		}
	}

	/**
	 * Starts from the parent's decision and can only turn rendering off, never on.
	 */
	@Override
	protected boolean checkIfColumnRendererable(TransformerContext transCtx) throws Exception
	{
		boolean canRender = super.checkIfColumnRendererable(transCtx);
		String propName = (String) transCtx.getColumnConfigRow().get(3);

		if (ServiceDeskUtil.getInstance().isSCPLicense())
		{
			if (propName.equals("SUPPORT_EMAIL") || propName.equals("LOGIN_URI") || propName.equals("LOGIN_WEBURL") || propName.equals("NAME") || propName.equals("BUSINESS_IMPACT"))
			{
				canRender = false;
			}
		}
		if (propName.equals("ACCOUNT_MANAGER") && !FeatureConfigurator.IS_SALESREP_ENABLED)
		{
			canRender = false;
		}
		return canRender;
	}
}
