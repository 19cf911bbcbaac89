package com.manageengine.sdpod.v3api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataStore;
import com.adventnet.persistence.Row;
import com.manageengine.sdpod.v3api.message.MessageType;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for the framework's v3 API request: a GET of one entity by id. The entity's table, key
 * column and the JSON field of each column come from the metadata file v3api.json.
 */
public class APIRequest
{
	public final Response er;

	public APIRequest(String entityName, Long id) throws Exception
	{
		JSONObject metadata = new JSONObject(new String(APIRequest.class.getResourceAsStream("/v3api.json").readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(entityName);
		String tableName = metadata.getString("table");
		Row row = DataStore.get(tableName, new Criteria(Column.getColumn(tableName, metadata.getString("key")), id, 0)).getRow(tableName, null);
		JSONObject result = new JSONObject();
		if (row != null)
		{
			JSONObject fields = metadata.getJSONObject("fields");
			JSONObject entity = new JSONObject();
			for (String column : fields.keySet())
			{
				entity.put(fields.getString(column), row.get(column));
			}
			result.put(entityName, entity);
		}
		er = new Response(row == null ? MessageType.FAILED : MessageType.SUCCESS, result);
	}

	public static class Response
	{
		private final MessageType finalStatus;
		private final JSONObject result;

		Response(MessageType finalStatus, JSONObject result)
		{
			this.finalStatus = finalStatus;
			this.result = result;
		}

		public MessageType getFinalStatus()
		{
			return finalStatus;
		}

		public JSONObject getResultJSON(EntityOperation operation)
		{
			return result;
		}
	}
}
