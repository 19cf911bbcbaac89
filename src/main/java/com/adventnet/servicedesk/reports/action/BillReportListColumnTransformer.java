/*
 * Customises the cells of the bill list view, after the default rendering has run. The
 * RegenerateBill cell becomes a link that passes the row's BillId and ContractId to
 * regenerateBill. The EditBillDetail cell either gets tooltip link attributes or is replaced by a
 * link to the migration pop-up, depending on a global migration flag. The contract, account and
 * service plan columns are hidden when the request carries a contractId.
 */
package com.adventnet.servicedesk.reports.action;

import com.adventnet.client.components.web.TransformerContext;
import com.adventnet.servicedesk.common.listview.SDDefaultTransformer;
import com.adventnet.servicedesk.utils.ResourcesUtil;
import com.adventnet.servicedesk.utils.SDResourceBundle;
import com.adventnet.servicedesk.utils.ServiceDeskUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * The class BillReportListColumnTransformer contains the validation in manage bill view for displaying the corresponding
 * regenerate and edit image based on the roles
 *
 */

public class BillReportListColumnTransformer extends SDDefaultTransformer
{
        /**
         * super.renderCell runs first, so the VALUE and LINK_ATTR entries set below overwrite the
         * default rendering. The column's property name is read from index 3 of the column config
         * row.
         */
        public void renderCell(TransformerContext tableContext)throws Exception
        {
                super.renderCell(tableContext);
                HttpServletRequest request = tableContext.getViewContext().getRequest();
                SDResourceBundle bnd = new SDResourceBundle(request);
                String propName = (String)tableContext.getColumnConfigRow().get(3);
                if("RegenerateBill".equals(propName))
                {
                        tableContext.getRenderedAttributes().put("VALUE", "<a href='javascript:void(0);' onclick='regenerateBill("+tableContext.getAssociatedPropertyValue("BillId")+","+ tableContext.getAssociatedPropertyValue("ContractId")+");'>"+ ResourcesUtil.getInstance().getResourceBundle(tableContext.getRequest()).getString("sdp.admin.tech.sdpapi.key.regenerate")+"</a>");
                }
				 else if (propName.equals("EditBillDetail")) {
						String editBill = bnd.getString("sdp.msp.billreport.edit");
						// The global config parameter BILL_INVOICE_ATTACHMENTS under MIGRATION
						// decides which form the edit cell takes.
						boolean ismigrationcompleted = ServiceDeskUtil.getInstance().getGlobalConfigParamValueAsBooleanLiteral("MIGRATION", "BILL_INVOICE_ATTACHMENTS");
						if (ismigrationcompleted) {

							// Only tooltip attributes are added here, so the link produced by the
							// default rendering is kept.
							tableContext.getRenderedAttributes().put("LINK_ATTR", "title='" + editBill + "' rel='uitip'");

						} else {
							// While the flag is false, the edit cell opens
							// billInvoiceMigrationPopUp instead of the normal edit link.
							tableContext.getRenderedAttributes().put("VALUE", "<a href='javascript:void(0);' onclick='billInvoiceMigrationPopUp()'>" + editBill + "</a>");

						}

			}
    }

 
       /**
        * When contractId is present, ContractNo, ContractName, AccountName and ServicePlanName are
        * hidden. Every other column defers to the parent's decision.
        */
       @Override
       protected boolean checkIfColumnRendererable(TransformerContext tableContext)throws Exception{
                String propName = (String)tableContext.getColumnConfigRow().get(3);
                HttpServletRequest req = tableContext.getViewContext().getRequest();

                if (req.getParameter("contractId") != null && ("ContractNo".equals(propName) || "ContractName".equals(propName) || "AccountName".equals(propName) || "ServicePlanName".equals(propName))) {
                        return false;
                }

                return super.checkIfColumnRendererable(tableContext);
        }
}
