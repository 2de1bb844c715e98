// Loads seed.json into an empty database through the REST API with the master key. Media are
// small solid-colour PNG images made here and stored as Parse files.
const zlib = require('zlib');
const seed = require('./seed.json');

const server = `http://127.0.0.1:${process.env.PARSE_PORT || 1337}/parse`;
const keys = {
    'X-Parse-Application-Id': 'driverHandbook',
    'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'driverHandbookMasterKey',
};

async function call(method, path, body, contentType = 'application/json') {
    const response = await fetch(server + path, {
        method,
        headers: Object.assign({ 'Content-Type': contentType }, keys),
        body: contentType === 'application/json' && body ? JSON.stringify(body) : body,
    });
    const json = await response.json();
    if (!response.ok) {
        throw new Error(`${method} ${path}: ${JSON.stringify(json)}`);
    }
    return json;
}

async function create(className, fields) {
    const { objectId } = await call('POST', `/classes/${className}`, fields);
    return { __type: 'Pointer', className, objectId };
}

function crc32(bytes) {
    let crc = ~0;
    for (const byte of bytes) {
        crc ^= byte;
        for (let bit = 0; bit < 8; bit++) {
            crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
        }
    }
    return ~crc >>> 0;
}

function pngChunk(type, data) {
    const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
    const framed = Buffer.alloc(body.length + 8);
    framed.writeUInt32BE(data.length, 0);
    body.copy(framed, 4);
    framed.writeUInt32BE(crc32(body), body.length + 4);
    return framed;
}

// A 64x64 PNG of one "#RRGGBB" colour.
function png(colour, size = 64) {
    const header = Buffer.alloc(13);
    header.writeUInt32BE(size, 0);
    header.writeUInt32BE(size, 4);
    header[8] = 8; // bits per channel
    header[9] = 2; // RGB
    const row = Buffer.concat([Buffer.from([0]), ...Array(size).fill(Buffer.from(colour.slice(1), 'hex'))]);
    return Buffer.concat([
        Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
        pngChunk('IHDR', header),
        pngChunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))),
        pngChunk('IEND', Buffer.alloc(0)),
    ]);
}

// The row's fields with orderIndex and, when it has a colour, its media file.
async function withMedia(row, orderIndex) {
    const { media, ...fields } = row;
    if (media) {
        const name = `${(row.title || row.name).replace(/\W+/g, '-').toLowerCase()}.png`;
        const file = await call('POST', `/files/${name}`, png(media), 'image/png');
        fields.media = { __type: 'File', name: file.name };
    }
    return Object.assign(fields, { orderIndex });
}

async function load() {
    // Not a count: on PostgreSQL parse-server answers an unconstrained count with an estimate.
    const { results } = await call('GET', '/classes/VehicleType?limit=1&keys=objectId');
    if (results.length > 0) {
        return;
    }
    // Organisations and departments are readable only by their users (see 2-register-user).
    for (const { departments, ...organisation } of seed.organisations) {
        const pointer = await create('Organisation', Object.assign(organisation, { ACL: {} }));
        for (const department of departments) {
            await create('Department', Object.assign(department, { organisation: pointer, ACL: {} }));
        }
    }

    const contentItems = [];
    for (const [v, { sections, ...vehicleType }] of seed.vehicleTypes.entries()) {
        contentItems[v] = [];
        const sectionPointers = [];
        for (const [s, { contentItems: items, ...section }] of sections.entries()) {
            contentItems[v][s] = [];
            for (const [i, item] of items.entries()) {
                contentItems[v][s].push(await create('ContentItem', await withMedia(item, i + 1)));
            }
            const fields = await withMedia(section, s + 1);
            sectionPointers.push(await create('Section', Object.assign(fields, { contentItems: contentItems[v][s] })));
        }
        const fields = await withMedia(vehicleType, v + 1);
        await create('VehicleType', Object.assign(fields, { sections: sectionPointers }));
    }

    const articles = [];
    for (const [a, article] of seed.articles.entries()) {
        articles.push(await create('Article', await withMedia(article, a + 1)));
    }

    // The payload names its items by objectId strings and carries its own objectId as "id".
    for (const notification of seed.notifications) {
        const payload = { alert: notification.alert };
        if (notification.contentItem) {
            const [v, s, i] = notification.contentItem;
            payload.contentItem = contentItems[v][s][i].objectId;
        }
        if (notification.article !== undefined) {
            payload.article = articles[notification.article].objectId;
        }
        const { objectId } = await create('Notification', { payload });
        await call('PUT', `/classes/Notification/${objectId}`, { payload: Object.assign(payload, { id: objectId }) });
    }
}

load().catch(error => {
    console.error(error.message);
    process.exit(1);
});
