/*
 * Renders the body of a cast bottom sheet by running a composable lambda inside a column scope,
 * using the composer handed to invoke. The screen is picked from caller-owned MutableState
 * holders: the TV pairing flow, then the connected view, then the connecting view, and otherwise
 * the device picker. Because these values are read during composition, a change to any of them
 * redraws the sheet. Taps and long presses call methods on the session manager held in device.
 * Connect, disconnect and cancel also call onDeviceClick, but tapping a nearby TV does not.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.cast2

import app.cast2.CastSessionManager2 as HomeViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.NearbyTv
import app.theme.Palette.Accent
import app.theme.DividerColor
import app.theme.Palette.TextPrimary
import app.theme.Palette.TextSecondary
import app.tv.TvPairingContent
import com.synerel.bombom.R

/**
 * Implements Function3 over ColumnScope, Composer and change flags, so an instance can be passed
 * wherever a column-scoped content lambda is expected. The five MutableState parameters are shared
 * with the caller, and writes made here are seen there.
 */
class CastSheetContent2(
    private val device: HomeViewModel,
    private val onDeviceClick: () -> Unit,
    private val tvDevices: ArrayList<CastDevice>,
    private val showingConnecting: MutableState<Boolean>,
    private val pendingConnection: MutableState<ReceiverErrorCode?>,
    private val isConnected: MutableState<Boolean>,
    private val connectingToName: MutableState<String?>,
    private val foundTvs: MutableState<List<NearbyTv>>,
    private val savedTvs: MutableState<List<NearbyTv>>,
) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * Sheet body: the TV pairing flow, the connected state, the connecting state or the list of
   * found devices, in that order of priority.
   */
  override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
    // The whole UI lives in this lambda so that it can run with the composer and change flags that
    // invoke received. The column scroll state is remembered inside it, so the scroll position
    // survives recomposition.
    val content: @Composable () -> Unit = {
    val contentPadding =
        Modifier.fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .navigationBarsPadding()
        .padding(horizontal = 20.dp)
        .padding(bottom = 28.dp)
    Column(modifier = contentPadding, horizontalAlignment = Alignment.CenterHorizontally) {
      // CastHint is skipped while the pairing flow is open, even if a code is pending. For
      // example, with showingConnecting false and a non-null pendingConnection, the hint and a
      // 16dp gap appear above whichever state follows.
      if (!showingConnecting.value) {
        pendingConnection.value?.let { code ->
          CastHint(code, Modifier)
          Spacer(modifier = Modifier.height(16.dp))
        }
      }
      // The branch order sets the priority. The pairing flow wins even when isConnected is true,
      // and connectingToName only counts when the pairing flow is closed and isConnected is false.
      if (showingConnecting.value) {
        // The callback clears showingConnecting, which returns the sheet to the other states on
        // the next recomposition.
        TvPairingContent(device) { showingConnecting.value = false }
      } else if (isConnected.value) {
        // Uses the literal "TV" when the session manager reports no connected device name.
        val name = device.connectedDeviceName() ?: "TV"
        Text(
            text = stringResource(R.string.cast_connected_to, name),
            color = TextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Disconnects first and then calls onDeviceClick. isConnected is not changed here, so the
        // view only changes once that state is updated elsewhere.
        Button(
            onClick = {
              device.disconnect()
              onDeviceClick()
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Accent),
        ) {
          Text(text = stringResource(R.string.cast_disconnect))
        }
      } else if (connectingToName.value != null) {
        // This branch runs only when connectingToName is non-null, so the empty-string fallback
        // does not apply here.
        val name = connectingToName.value ?: ""
        CircularProgressIndicator(modifier = Modifier.size(32.dp), color = Accent)
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.cast_connecting_to, name),
            color = TextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Cancels the attempt through the session manager and then calls onDeviceClick.
        // connectingToName is left for other code to clear.
        Button(
            onClick = {
              device.cancelConnecting()
              onDeviceClick()
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors =
                ButtonDefaults.buttonColors(containerColor = Color.DarkGray, contentColor = TextPrimary),
        ) {
          Text(text = stringResource(R.string.cast_cancel))
        }
      } else {
        Text(
            text = stringResource(R.string.cast_sheet_title),
            color = TextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.cast_sheet_hint),
            color = TextSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The searching spinner shows only while both sources are empty. With one nearby TV and no
        // cast devices, the list is shown instead.
        if (tvDevices.isEmpty() && foundTvs.value.isEmpty()) {
          CircularProgressIndicator(modifier = Modifier.size(32.dp), color = Accent)
          Spacer(modifier = Modifier.height(12.dp))
          Text(
              text = stringResource(R.string.cast_sheet_searching),
              color = TextPrimary,
              fontSize = 15.sp,
              fontWeight = FontWeight.Medium,
          )
          Spacer(modifier = Modifier.height(6.dp))
          Text(
              text = stringResource(R.string.cast_sheet_empty_hint),
              color = TextSecondary,
              fontSize = 13.sp,
              textAlign = TextAlign.Center,
          )
        } else {
          Column(
              modifier =
                  Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.DarkGray)
          ) {
            val foundTv = foundTvs.value
            for (d in foundTv) {
              // Set once the row is tapped; disables the row and shows a progress indicator.
              var d_selected by remember(d.code) { mutableStateOf(false) }
              Row(
                  modifier =
                      Modifier.fillMaxWidth()
                          .clickable(enabled = !d_selected) {
                            d_selected = true
                            // Unlike the cast device rows below, this does not call onDeviceClick,
                            // so the sheet stays open with the row's spinner showing.
                            device.connectNearbyTv(d)
                          }
                          .padding(horizontal = 16.dp, vertical = 14.dp),
                  verticalAlignment = Alignment.CenterVertically,
              ) {
                Icon(
                    imageVector = TvIcon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Accent,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                  Text(
                      text = stringResource(R.string.cast_tv_nearby_found),
                      color = TextPrimary,
                      fontSize = 15.sp,
                      fontWeight = FontWeight.Medium,
                  )
                  Text(
                      text = stringResource(R.string.cast_tv_nearby_hint),
                      color = TextSecondary,
                      fontSize = 12.sp,
                  )
                }
                if (d_selected) {
                  CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Accent)
                }
              }
              // A divider follows every nearby row, including the last one, which also separates
              // it from the first cast device row.
              HorizontalDivider(color = DividerColor)
            }
            // Cast device rows follow the nearby rows in the same rounded container and show only
            // the device name.
            for ((idx, d) in tvDevices.withIndex()) {
              Row(
                  modifier =
                      Modifier.fillMaxWidth()
                          .combinedClickable(onLongClick = { device.forgetTv(d) }) {
                            device.connect(d)
                            onDeviceClick()
                          }
                          .padding(horizontal = 16.dp, vertical = 14.dp),
                  verticalAlignment = Alignment.CenterVertically,
              ) {
                Icon(
                    imageVector = TvIcon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = TextPrimary,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = d.name,
                    color = TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
              }
              // Dividers go between cast device rows only. With three devices, rows 0 and 1 get
              // one and row 2 does not.
              if (idx < tvDevices.size - 1) HorizontalDivider(color = DividerColor)
            }
          }
          // The forget hint depends only on savedTvs being non-empty. Its entries are not drawn in
          // this sheet.
          if (savedTvs.value.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.cast_tv_forget_hint),
                modifier = Modifier.fillMaxWidth(),
                color = TextSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
          }
        }
        // This footer appears in the picker state in both cases, whether the sheet is still
        // searching or showing the list.
        Spacer(modifier = Modifier.height(20.dp))
        HorizontalDivider(color = Color.DarkGray)
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = stringResource(R.string.cast_tv_samsung_lg_question),
            modifier = Modifier.fillMaxWidth(),
            color = TextSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.cast_tv_samsung_lg_action) + "  ›",
            modifier =
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { showingConnecting.value = true }
                    .padding(vertical = 8.dp),
            color = Accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
      }
    }
    }
    // The cast runs the no-argument composable lambda as a function of Composer and change flags,
    // passing through what invoke received.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
  }
}
