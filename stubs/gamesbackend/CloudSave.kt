/*
 * Games backend stand-in (see GamesBackend): cloud-save slots. Each profile's slots are kept in
 * memory; a save, read, delete or listing works on the slots that this profile saved before, and
 * a save or delete that names another snapshot than the slot's current one is a conflict.
 */
package gamesbackend

import java.util.zip.CRC32
import org.json.JSONArray
import org.json.JSONObject

class CloudSave {
    class Snapshot(val id: String, val createTimestamp: String, val base64Data: String)

    /** Slots by profile guid, then by slot name. */
    val slots = HashMap<String, MutableMap<String, Snapshot>>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpProgressSaveSlot"] = ::save
        operations["NgpProgressReadSlot"] = ::read
        operations["NgpProgress_deleteSlot"] = ::delete
        operations["NgpProgressGetSlotIds"] = ::list
    }

    private fun slotsOf(call: Call) = slots.getOrPut(call.profile()) { LinkedHashMap() }

    private fun save(call: Call): JSONObject {
        val slots = slotsOf(call)
        val name = call.variables.optString("slotName")
        val known = call.variables.opt("snapShotId").takeIf { it is String } as String?
        val data = call.variables.optString("base64Data")
        val crc = call.variables.opt("crc").takeIf { it is String } as String?
        val current = slots[name]
        val result = when {
            name.isBlank() -> typed("NGPProgress_ValidationError", "description" to "slotClientId must not be empty")
            crc != null && crc != CRC32().apply { update(data.toByteArray()) }.value.toString() ->
                typed("NGPProgress_SnapshotChecksumError")
            current != null && known != current.id -> typed("NGPProgress_SlotConflictError", "currentSnapshot" to full(current))
            current == null && known != null -> typed("NGPProgress_SlotNotFoundError")
            else -> {
                val saved = Snapshot(newId(), now(), data).also { slots[name] = it }
                typed("NGPProgress_SaveSlotSuccess", "slot" to JSONObject().put("slotClientId", name)
                    .put("currentSnapshot", typed("NGPProgress_Snapshot", "id" to saved.id, "createTimestamp" to saved.createTimestamp)))
            }
        }
        return JSONObject().put("ngpProgress_saveSlot", result)
    }

    private fun read(call: Call): JSONObject {
        val name = call.variables.optString("slotName")
        val current = slotsOf(call)[name]
        val result = if (current == null) typed("NGPProgress_SlotNotFoundError")
        else typed("NGPProgress_Slot", "slotClientId" to name, "currentSnapshot" to full(current))
        return JSONObject().put("ngpProgress_slot", result)
    }

    private fun delete(call: Call): JSONObject {
        val slots = slotsOf(call)
        val name = call.variables.optString("slotName")
        val known = call.variables.opt("snapShotId").takeIf { it is String } as String?
        val current = slots[name]
        val result = when {
            current == null -> typed("NGPProgress_SlotNotFoundError")
            known != null && known != current.id -> typed("NGPProgress_SlotConflictError", "currentSnapshot" to full(current))
            else -> {
                slots.remove(name)
                typed("NGPProgress_DeleteSlotSuccess", "slotClientId" to name, "lastSnapshotId" to current.id)
            }
        }
        return JSONObject().put("ngpProgress_deleteSlot", result)
    }

    private fun list(call: Call): JSONObject = JSONObject().put("ngpProgress_slots", JSONArray(slotsOf(call).map { (name, snapshot) ->
        JSONObject().put("slotClientId", name).put("currentSnapshot", JSONObject().put("id", snapshot.id))
    }))

    private fun full(snapshot: Snapshot) = typed(
        "NGPProgress_Snapshot",
        "id" to snapshot.id,
        "createTimestamp" to snapshot.createTimestamp,
        "directDownload" to JSONObject().put("base64Data", snapshot.base64Data),
    )
}
